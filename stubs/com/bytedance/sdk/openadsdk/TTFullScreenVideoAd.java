/*
 * Stand-in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk, not on Maven Central):
 * a loaded full-screen video ad. No video is played; showing it records the code id in TTAdSdk.shownCodeIds.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private final AdSlot slot;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.shownCodeIds.add(slot.getCodeId());
    }
}
