/*
 * Holds a string and a flag in public mutable static fields, shared process-wide.
 */
package app.util;

public class CachedState {
    public static String cachedValue;
    public static boolean cachedFlag;
}
