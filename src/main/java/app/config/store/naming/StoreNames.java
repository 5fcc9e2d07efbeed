package app.config.store.naming;

/**
 * The name of a key-value store file: the prefix followed by the name the caller asked for.
 */
public class StoreNames {

    public static String resolve(String prefix, String name) {
        return prefix + name;
    }
}
