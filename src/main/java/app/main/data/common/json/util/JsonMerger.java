/*
 * Copies every top-level key of source into target in place; nested objects are replaced whole,
 * not merged, and source is not changed.
 */
package app.main.data.common.json.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 合并 JSON 对象
 */
public class JsonMerger {

    /**
     * 把 source 的每个键写入 target(同名键被覆盖)
     */
    public static void merge(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }
}
