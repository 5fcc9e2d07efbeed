/*
 * Gives seven reward-video interaction callbacks empty bodies, so a listener subclass overrides
 * just the events it handles and the others are silently ignored.
 */
package app.feature.home.ad.listener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public abstract class RewardAdCallbackAdapter implements TTRewardVideoAd.RewardAdInteractionListener {
    @Override
    public void onAdShow() {}

    @Override
    public void onAdVideoBarClick() {}

    @Override
    public void onAdClose() {}

    @Override
    public void onVideoComplete() {}

    @Override
    public void onVideoError() {}

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {}

    @Override
    public void onSkippedVideo() {}
}
