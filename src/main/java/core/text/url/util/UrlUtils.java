/*
 * Builds query maps from alternating keys and values, and joins URL parts by plain concatenation
 * with no separators or encoding.
 */
package core.text.url.util;

import java.util.HashMap;

/**
 * 拼接请求地址和请求参数
 */
public class UrlUtils {

    /**
     * 按 key, value, key, value ... 的顺序生成参数表
     */
    public static HashMap<String, String> paramsOf(String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        // A trailing key with no value is dropped, so paramsOf("a", "1", "b") gives {a=1}; a
        // repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    public static StringBuilder urlBuilder(String base) {
        return new StringBuilder(base);
    }

    /**
     * 依次拼接地址的各段
     */
    public static String joinUrl(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // StringBuilder writes a null part as the text "null".
            builder.append(part);
        }
        return builder.toString();
    }
}
