/*
 * Shows a web page for a URL passed in through an intent, and on creation may start loading a
 * full-screen video ad and a banner express ad. Each ad has its own gate: it is skipped when the
 * ad config says to skip ads today, and otherwise it loads only when a fresh random roll falls
 * below that ad's configured rate. Both loads are handed listeners built from this activity.
 * onDestroy releases whatever express ad is then held in expressAd.
 */
package com.norvanor.tools.web;

import app.ads.listener.ExpressAdListener;
import app.ads.listener.FullScreenAdListener;
import app.util.AppUtils;
import com.app.feature.ad.AdConfigManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rs.business.abs.web.WebViewActivity;
import com.norvanor.tools.pan.R;

public class PanWebViewActivity extends WebViewActivity {

    /**
     * Launches nothing when the context is null or the URL is null or empty; otherwise the URL
     * travels as the "target_web_url" extra.
     */
    public static void start(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(context, PanWebViewActivity.class);
        intent.putExtra("target_web_url", url);
        context.startActivity(intent);
    }

    public FrameLayout adContainer;
    public TTNativeExpressAd expressAd;

    @Override
    public int getLayoutId() {
        return R.layout.au;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = findViewById(R.id.ka);

        // 预加载全屏广告
        if (!AdConfigManager.getInstance().shouldSkipTodayAd()) {
            // The ad loads only when the roll is below the configured rate; for example, with a
            // rate of 30, a roll of 12 loads and a roll of 45 does not.
            int random = AppUtils.randomInt(100);
            int preloadRate = AdConfigManager.getInstance().getConfig().panDetailDialogRate;
            if (random < preloadRate) {
                // The load is asynchronous; the result arrives through the listener, not through
                // this method.
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AdConfigManager.getInstance().getConfig().panDetailDialogId)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();

                ttAdNative.loadFullScreenVideoAd(adSlot, new FullScreenAdListener(this));
            }
        }

        //加载横幅广告
        if (!AdConfigManager.getInstance().shouldSkipTodayAd()) {
            int random = AppUtils.randomInt(100);
            int preloadRate = AdConfigManager.getInstance().getConfig().panDetailFeedRate;
            if (random < preloadRate) {
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
                int screenWidth = AppUtils.getMinScreenSize(this);
                float padding = 24.0F;
                // The width is the smaller screen dimension minus the 24dp padding; for example, a
                // minimum size of 1080 and a dp2px(24) result of 72 gives 1008, paired with a
                // height of dp2px(52).
                int adWidth = screenWidth - AppUtils.dp2px(padding);
                AdSlot slot = new AdSlot.Builder()
                        .setImageAcceptedSize(adWidth, AppUtils.dp2px(52.0F))
                        .setCodeId(AdConfigManager.getInstance().getConfig().panDetailFeedId)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
                ttAdNative.loadBannerExpressAd(slot, new ExpressAdListener(this));
            }
        }
    }

    /**
     * True while the activity is finishing or after it has been destroyed; the argument must not
     * be null.
     */
    public static boolean isFinishedOrDestroyed(PanWebViewActivity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            // Releases the ad's resources, and nulling the field keeps a later call from
            // destroying it twice.
            expressAd.destroy();
            expressAd = null;
        }
    }

}
