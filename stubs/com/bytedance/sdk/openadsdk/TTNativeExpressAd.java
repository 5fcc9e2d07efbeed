/*
 * Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk, not on Maven Central): a
 * loaded banner. render() draws a plain placeholder (the word 广告 on a grey box, of the slot's accepted size) into
 * the ad view; a tap on it stands for the user closing the ad through the dislike choice (onShow, then onSelected).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final TextView view;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new TextView(context);
    }

    public void render() {
        int width = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        view.setText("广告");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
                if (callback != null) {
                    callback.onShow();
                    callback.onSelected(0, "关闭", false);
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** Releases the ad: its view no longer answers taps. */
    public void destroy() {
        dislikeCallback = null;
        view.setOnClickListener(null);
    }
}
