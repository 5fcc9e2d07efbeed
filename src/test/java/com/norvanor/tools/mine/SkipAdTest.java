/*
 * Checks the mine tab's skip-today's-ads guide. With the ad SDK's test hook forcing a load error,
 * tapping through shows a toast and leaves today unmarked. With the hook cleared, the reward video
 * for the configured skip-today code id is shown and today becomes ad-free.
 */
package com.norvanor.tools.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.util.ToastUtil;
import app.util.ViewIds;

import com.app.feature.ad.AdConfigManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norvanor.tools.pan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's "skip today's ads" guide plays a reward video; its reward marks today as ad-free. */
@RunWith(RobolectricTestRunner.class)
public class SkipAdTest {

    /**
     * Runs five rounds of a 10 ms sleep followed by draining the main looper, giving background
     * work about 50 ms to post its results back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rewardMarksTodayWithoutAdsAndNoAdLeavesItUnmarked() throws Exception {
        // the app stamps with the real clock; the framework's DateUtils.isToday reads Robolectric's clock
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Takes the first MineTabFragment of the mine tab, whatever its position.
        MineTabFragment mine = MinePages.page(MinePages.mineTab(), MineTabFragment.class);
        AdConfigManager ads = AdConfigManager.getInstance();
        // Today must start unmarked, or the later true would prove nothing.
        assertFalse(ads.shouldSkipTodayAd());

        // no ad to show: a toast, and today stays unmarked
        TTAdSdk.testLoadError = "no fill";
        // The finally block clears the static hook even if a step throws, so the second round and
        // later tests load ads normally.
        try {
            mine.adView.performClick();
            // The view with id eh in the latest dialog is what starts the reward video.
            ShadowDialog.getLatestDialog().findViewById(R.id.eh).performClick();
            idle();
        } finally {
            TTAdSdk.testLoadError = null;
        }
        // The toast is read through ToastUtil.toast directly, not through MinePages.toast.
        assertEquals("当前暂无广告", ((TextView) ToastUtil.toast.getView().findViewById(ViewIds.message)).getText().toString());
        assertFalse(ads.shouldSkipTodayAd());

        mine.adView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.eh).performClick();
        idle();
        // The last code id the SDK showed must be the configured skip-today id.
        assertEquals(ads.getConfig().skipTodayAdId, TTAdSdk.shownCodeIds.get(TTAdSdk.shownCodeIds.size() - 1));
        assertTrue(ads.shouldSkipTodayAd());
    }
}
