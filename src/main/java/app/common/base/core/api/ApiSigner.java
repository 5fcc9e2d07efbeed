/*
 * Signs a request by hashing its parameters and writing the hex digest back into the same map, so
 * the map must be mutable. Values are trimmed, empty ones are skipped, keys are taken in
 * descending order and an apikey entry is added last.
 */
package app.common.base.core.api;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class ApiSigner {
    public static String rsaPublicKey;
    public static String signField = "";
    public static String apiSecret = "123456";

    /**
     * Builds a digest over the non-empty parameters (keys in reverse order,
     * followed by the api key) and stores it in the parameters under the sign field.
     */
    public static void sign(Map<String, String> params) {
        String sign = null;
        if (params != null) {
            String[] keys = params.keySet().toArray(new String[0]);
            // Sorting is in descending natural order, so keys "b", "a", "c" are visited as c, b,
            // a.
            Arrays.sort(keys, Collections.<String>reverseOrder());
            StringBuilder queryStrBuilder = new StringBuilder();
            for (String key : keys) {
                // The sign field is left out so that an existing signature never feeds into its
                // own digest.
                if (!TextUtils.equals(key, signField)) {
                    String v = params.get(key);
                    if (!TextUtils.isEmpty(v)) {
                        v = v.trim();
                        if (!TextUtils.isEmpty(v)) {
                            app.core.common.util.text.strings.StringUtils.appendAll(queryStrBuilder, key, "", v, "");
                        }
                    }
                }
            }

            String queryStr = queryStrBuilder.append("apikey").append("=").append(apiSecret).toString();
            try {
                MessageDigest md = MessageDigest.getInstance("");
                byte[] result = md.digest(queryStr.getBytes("UTF-8"));
                StringBuilder buffer = new StringBuilder();
                for (byte b : result) {
                    // OR-ing in 0x100 forces three hex digits and the substring keeps the last
                    // two, so byte 0x0A becomes "10a" and then "0a", which keeps leading zeros.
                    buffer.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }
                sign = buffer.toString().toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(sign)) {
                sign = sign.toLowerCase();
            }
        }
        if (params != null && sign != null) {
            // The case changes above cancel out, so the stored signature is uppercase.
            params.put(ApiSigner.signField, sign.toUpperCase());
        }
    }
}
