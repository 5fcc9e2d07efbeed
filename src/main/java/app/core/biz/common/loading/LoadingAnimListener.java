/*
 * Checks on every animation frame whether LoadingDrawable.shouldAnimate still holds and pauses
 * once it does not. Resuming is left to setVisible and AttachListener.
 */
package app.core.biz.common.loading;

import android.animation.ValueAnimator;

public class LoadingAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingDrawable loading;

    public LoadingAnimListener(LoadingDrawable loadingDrawable) {
        this.loading = loadingDrawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        LoadingDrawable loadingDrawable = this.loading;
        if (!LoadingDrawable.shouldAnimate(loadingDrawable)) {
            loadingDrawable.pauseAnimation();
        }
    }
}
