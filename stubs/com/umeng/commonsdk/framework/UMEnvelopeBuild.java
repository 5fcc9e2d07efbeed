/*
 * Stand-in for the Umeng common SDK's imprint store (com.umeng.commonsdk, not on Maven Central). The real
 * SDK fills the imprint from its server; this stand-in has no server, so every property is absent.
 */
package com.umeng.commonsdk.framework;

import android.content.Context;

public class UMEnvelopeBuild {

    public static String imprintProperty(Context context, String key, String defaultValue) {
        return defaultValue;
    }
}
