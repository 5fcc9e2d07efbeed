/*
 * Empty onShow and onCancel let subclasses implement only the remaining dislike callbacks.
 */
package app.feature.home.ad.listener;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public abstract class DislikeCallbackAdapter implements TTAdDislike.DislikeInteractionCallback {

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }
}
