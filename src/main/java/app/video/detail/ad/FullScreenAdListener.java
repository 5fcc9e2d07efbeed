/*
 * Listens for a full-screen video ad load and shows the ad at once over the detail fragment's
 * activity, skipping a null ad or an activity that is gone. The error and cache callbacks are
 * empty, so the ad is shown as soon as it loads, without waiting for caching.
 */
package app.video.detail.ad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norvanor.tools.tool.resource.video.detail.VideoDetailFragment;

public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final VideoDetailFragment fragment;

    public FullScreenAdListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad == null) return;
        if (VideoDetailFragment.isActivityGone(fragment)) return;
        ad.showFullScreenVideoAd(fragment.getActivity());
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
    }
}
