/*
 * Stand-in for the Umeng common SDK's set-up call (com.umeng.commonsdk, not on Maven Central): a plain
 * recorder of the arguments it was initialised with; it contacts nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile boolean initialized;
    public static String appkey;
    public static String channel;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appkey = appkey;
        UMConfigure.channel = channel;
        initialized = true;
    }
}
