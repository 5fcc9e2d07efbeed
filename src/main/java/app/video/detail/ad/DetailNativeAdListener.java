/*
 * Listens for express ad loads and shows the first loaded ad inside the detail fragment's
 * adContainer, keeping it as the fragment's bannerAd. Nothing happens if the list is empty or the
 * fragment's activity is gone. Choosing a dislike option hides and empties the container again.
 */
package app.video.detail.ad;

import android.view.View;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.feature.home.ad.listener.DislikeCallbackAdapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norvanor.tools.tool.resource.video.detail.VideoDetailFragment;

import java.util.List;

public class DetailNativeAdListener implements TTAdNative.NativeExpressAdListener {
    public final VideoDetailFragment fragment;

    public DetailNativeAdListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A load error leaves the container in whatever state it already had.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (CollectionUtils.isEmpty(ads)) return;
        if (VideoDetailFragment.isActivityGone(fragment)) return;
        fragment.adContainer.setVisibility(View.VISIBLE);
        // Clearing before adding keeps a single ad view in the container when loads repeat.
        fragment.adContainer.removeAllViews();
        // Only the first ad is used; any others in the list are not shown.
        fragment.bannerAd = ads.get(0);
        fragment.bannerAd.render();
        fragment.adContainer.addView(fragment.bannerAd.getExpressAdView());
        fragment.bannerAd.setDislikeCallback(fragment.getActivity(), new DislikeCallbackAdapter() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                fragment.adContainer.setVisibility(View.GONE);
                fragment.adContainer.removeAllViews();
            }
        });
    }

}
