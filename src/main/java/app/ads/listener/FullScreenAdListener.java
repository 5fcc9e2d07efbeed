/*
 * Shows a full-screen video ad on the activity as soon as it loads, unless the activity has
 * already finished. Errors and cache notifications are ignored.
 */
package app.ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norvanor.tools.web.PanWebViewActivity;

public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final PanWebViewActivity activity;

    public FullScreenAdListener(PanWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // A null ad or a closed activity means nothing can be shown, so the callback exits
        // silently.
        if (ad == null) return;
        if (PanWebViewActivity.isFinishedOrDestroyed(this.activity)) return;
        ad.showFullScreenVideoAd(this.activity);
    }

    /**
     * Both cache callbacks are empty because the ad is shown on load, not after caching.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }
}
