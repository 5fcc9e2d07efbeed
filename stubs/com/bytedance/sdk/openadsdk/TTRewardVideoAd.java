/*
 * Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk, not on Maven Central): a
 * loaded reward video ad. No video is played; showing it runs the interaction listener on the main thread in the
 * order the SDK documents for a video watched to the end: shown, video complete, reward verified, reward arrived,
 * closed. The stand-in has no ad platform to configure a reward, so the reward is valid with reward type 0,
 * amount 0 and an empty name.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The callbacks run after the caller's current main-thread work, so a listener set right after show is used. */
    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.shownCodeIds.add(slot.getCodeId());
        TTAdSdk.MAIN.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, 0, "", 0, "");
                Bundle extra = new Bundle();
                extra.putInt("reward_extra_key_error_code", 0);
                extra.putString("reward_extra_key_error_msg", "");
                extra.putString("reward_extra_key_reward_name", "");
                extra.putInt("reward_extra_key_reward_amount", 0);
                extra.putFloat("reward_extra_key_reward_propose", 0f);
                l.onRewardArrived(true, 0, extra);
                l.onAdClose();
            }
        });
    }
}
