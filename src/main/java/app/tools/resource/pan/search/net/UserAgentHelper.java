/*
 * Supplies a User-Agent value, from the http.agent system property or a fixed fallback string, and
 * adds it to header maps that lack one.
 */
package app.tools.resource.pan.search.net;

import android.text.TextUtils;

import java.util.Map;

public class UserAgentHelper {
    public static String userAgent;

    static {
        userAgent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Dalvik/2.1.0 (Linux; U; Android 14; PGT-AN10 Build/HONORPGT-AN10)";
        }
    }

    public static void addUserAgent(Map<String, String> heads) {
        // Null maps and maps already holding the exact key "User-Agent" are left unchanged.
        if (heads != null && !heads.containsKey("User-Agent")) {
            heads.put("User-Agent", userAgent);
        }
    }
}
