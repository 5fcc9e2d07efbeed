/*
 * Pauses the loading animation when its view leaves the window. On reattach it resumes only if
 * LoadingDrawable.shouldAnimate agrees, so a hidden view or an inactive screen stays paused.
 */
package app.core.biz.common.loading;

import android.view.View;

public class AttachListener implements View.OnAttachStateChangeListener {
    public final LoadingDrawable loading;

    public AttachListener(LoadingDrawable loadingDrawable) {
        this.loading = loadingDrawable;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        this.loading.pauseAnimation();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        LoadingDrawable loadingDrawable = this.loading;
        if (LoadingDrawable.shouldAnimate(loadingDrawable)) {
            loadingDrawable.resumeAnimation();
        }
    }
}
