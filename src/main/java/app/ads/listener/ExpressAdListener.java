/*
 * Receives express-ad load results and shows the first ad inside the activity's adContainer,
 * keeping it in the activity's expressAd field. When the user picks a dislike option, the
 * container is hidden and emptied. Load errors are ignored.
 */
package app.ads.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norvanor.tools.web.PanWebViewActivity;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.feature.home.ad.listener.DislikeCallbackAdapter;

import java.util.List;

public class ExpressAdListener implements TTAdNative.NativeExpressAdListener {
    public final PanWebViewActivity activity;

    public ExpressAdListener(PanWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (CollectionUtils.isEmpty(ads)) return;
        // An ad can arrive after the screen has closed, so views are only touched while the
        // activity is alive.
        if (PanWebViewActivity.isFinishedOrDestroyed(activity)) return;
        this.activity.adContainer.setVisibility(View.VISIBLE);
        // This clears any earlier ad view so that ads do not stack up.
        this.activity.adContainer.removeAllViews();
        // Only the first ad is used and any extra ads are dropped.
        this.activity.expressAd = ads.get(0);
        this.activity.expressAd.render();
        this.activity.adContainer.addView(this.activity.expressAd.getExpressAdView());

        this.activity.expressAd.setDislikeCallback(this.activity, new DislikeCallbackAdapter() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                activity.adContainer.setVisibility(View.GONE);
                activity.adContainer.removeAllViews();
            }
        });
    }
}
