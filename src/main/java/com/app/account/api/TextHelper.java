/*
 * orFallback returns its argument, or the shared mutable fallbackText when TextUtils.isEmpty finds
 * the argument null or zero-length.
 */
package com.app.account.api;

import android.text.TextUtils;

public class TextHelper {
    public static boolean initialized;
    public static String defaultText = "";
    public static String fallbackText = "";

    public static String orFallback(String text) {
        if (TextUtils.isEmpty(text)) {
            return fallbackText;
        }
        return text;
    }
}
