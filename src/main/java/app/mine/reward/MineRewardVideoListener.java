/*
 * Handles load results for a reward video requested from the mine tab. A loaded ad is shown on the
 * fragment's activity and given the supplied interaction listener. A load error shows a short
 * toast and reports the message under ad_load. Cache notifications are ignored.
 */
package app.mine.reward;

import com.core.framework.base.tools.stats.ReportUtils;
import app.util.AppUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.norvanor.tools.mine.MineTabFragment;

/**
 * 穿山甲广告监听
 */
public class MineRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final MineTabFragment fragment;
    public final TTRewardVideoAd.RewardAdInteractionListener listener;

    public MineRewardVideoListener(MineTabFragment fragment, TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.fragment = fragment;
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
        ttRewardVideoAd.showRewardVideoAd(fragment.getActivity());
        // A null listener leaves the ad without interaction callbacks, and the ad is still shown.
        if (null != listener) {
            ttRewardVideoAd.setRewardAdInteractionListener(listener);
        }
    }
}
