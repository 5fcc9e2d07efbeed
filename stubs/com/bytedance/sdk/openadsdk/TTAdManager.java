/*
 * Stand-in for the Pangle (CSJ) ad SDK's TTAdManager (com.bytedance.sdk.openadsdk, not on Maven Central), got from
 * TTAdSdk.getAdManager(): makes the loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in collects no device data, so it needs and asks for no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
