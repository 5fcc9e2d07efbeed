/*
 * Stand-in for the Umeng common SDK's device information (com.umeng.commonsdk, not on Maven Central). It
 * reads no hardware identifiers, so the device id is absent and callers fall back to their own.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getDeviceId(Context context) {
        return null;
    }
}
