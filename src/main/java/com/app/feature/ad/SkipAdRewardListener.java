/*
 * Handles load results for the skip-ad reward video. A loaded ad plays on the given activity and
 * gets the supplied interaction listener when one exists. A load error shows a short toast and
 * reports the message under ad_load. Cache notifications do nothing.
 */
package com.app.feature.ad;

import com.core.framework.base.tools.stats.ReportUtils;
import app.util.AppUtils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norvanor.tools.ad.SkipAdGuideDialog;

public class SkipAdRewardListener implements TTAdNative.RewardVideoAdListener {
    public final SkipAdGuideDialog dialog;
    public final Activity activity;
    public final TTRewardVideoAd.RewardAdInteractionListener listener;

    public SkipAdRewardListener(SkipAdGuideDialog dialog, Activity activity, TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.dialog = dialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        AppUtils.showShortToast("当前暂无广告");
        ReportUtils.report("ad_load", message);
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Plays on the activity captured at construction, not on one taken from the dialog.
        ttRewardVideoAd.showRewardVideoAd(activity);
        if (null != listener) {
            ttRewardVideoAd.setRewardAdInteractionListener(listener);
        }
    }
}
