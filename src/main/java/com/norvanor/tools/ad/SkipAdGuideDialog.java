/*
 * Shows a bottom popup that offers to skip today's ads in exchange for watching a rewarded video.
 * onCreate records a guide timestamp, binds the views and attaches one shared click listener to
 * the close image, the reward button and the cancel button. Only the reward button loads a reward
 * video ad for the configured slot, handing a callback to SkipAdRewardListener together with this
 * dialog and its activity. Every click then dismisses the popup. A valid reward records a second
 * timestamp and toasts what was earned.
 */
package com.norvanor.tools.ad;

import app.feature.home.ad.listener.RewardAdCallbackAdapter;
import app.util.AppUtils;
import app.util.ThrottleHelper;
import com.app.feature.ad.AdConfigManager;
import com.app.feature.ad.SkipAdRewardListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lxj.xpopup.core.BottomPopupView;
import com.norvanor.tools.pan.R;

/**
 * 跳过今日广告的弹窗指引
 */
public class SkipAdGuideDialog extends BottomPopupView {

    public TextView titleText;
    public TextView messageText;
    public ImageView closeImage;
    public TextView rewardButton;
    public TextView cancelButton;

    public SkipAdGuideDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // Stamped as soon as the popup's content is created, so showing the guide is recorded
        // whether or not the user taps anything.
        ThrottleHelper.markTimestamp("skip_today_ad_guide");

        titleText = findViewById(R.id.a37);
        messageText = findViewById(R.id.a2l);
        closeImage = findViewById(R.id.nb);
        rewardButton = findViewById(R.id.eh);
        cancelButton = findViewById(R.id.er);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and cancel skip this block and go straight to dismiss().
                if (v == rewardButton) {
                    // 广告位ID
                    String adCodeId = AdConfigManager.getInstance().getConfig().skipTodayAdId;
                    RewardAdCallbackAdapter rewardAdCallback = new RewardAdCallbackAdapter() {
                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            // An invalid reward is ignored: no timestamp is written and no toast
                            // is shown.
                            if (isRewardValid) {
                                // 奖励有效
                                int errorCode = extraInfo.getInt("reward_extra_key_error_code");//获取错误码
                                String errorMsg = extraInfo.getString("reward_extra_key_error_msg");//获取错误消息
                                String rewardName = extraInfo.getString("reward_extra_key_reward_name");//获取奖励类型
                                int rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");//获取奖励数
                                float reward = extraInfo.getFloat("reward_extra_key_reward_propose");//获取用户输入的奖励

                                // This key is written only here, after a valid reward arrives.
                                ThrottleHelper.markTimestamp("skip_today_ad");

                                // For example, an amount of 3 with a reward name of 天 gives the
                                // text 您已获得：3天.
                                String hint = "您已获得：" + rewardAmount + rewardName;
                                // The application context is used because the popup itself is
                                // dismissed as soon as the load is requested.
                                Toast.makeText(AppUtils.appContext, hint, Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    // Read here because dismiss() runs at the end of this click.
                    Activity activity = getActivity();
                    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AppUtils.appContext);
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adCodeId)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build();
                    SkipAdRewardListener rewardListener = new SkipAdRewardListener(SkipAdGuideDialog.this, activity, rewardAdCallback);
                    adNative.loadRewardVideoAd(adSlot, rewardListener);
                }
                // Runs for all three views, and for the reward button it runs right after the ad
                // load is requested.
                dismiss();
            }
        };

        closeImage.setOnClickListener(onClickListener);
        rewardButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ea;
    }
}
