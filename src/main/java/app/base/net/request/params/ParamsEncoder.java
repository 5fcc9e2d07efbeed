/*
 * Builds a new HashMap with each value URL-encoded as UTF-8 under the same key, leaving the input
 * map unchanged; null values become "". For example, "a b&c" becomes "a+b%26c".
 */
package app.base.net.request.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数编码
 */
public class ParamsEncoder {

    /**
     * 每个参数值先做一次 UTF-8 URL 编码, 返回新的 map
     */
    public static HashMap<String, String> encode(Map<String, String> params) {
        HashMap<String, String> encoded = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                encoded.put(entry.getKey(), entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                encoded.put(entry.getKey(), entry.getValue());
            }
        }
        return encoded;
    }
}
