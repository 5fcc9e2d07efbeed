package app.shared.util.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters every API request carries.
 */
public class CommonParams {

    /**
     * A new modifiable map of the given key, value pairs.
     */
    public static HashMap<String, String> baseParams(String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }
}
