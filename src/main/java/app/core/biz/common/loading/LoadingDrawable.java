/*
 * A looping Lottie loading indicator. The constructor starts an asynchronous load of
 * base_loading.json; SuccessCallback installs and plays the result, and ErrorListener receives
 * failures. Playback is gated by shouldAnimate, which LoadingAnimListener checks on each frame and
 * AttachListener checks on reattach. setVisible pauses or resumes directly and registers one
 * AttachListener per host view.
 */
package app.core.biz.common.loading;

import app.base.app.resources.ViewIds;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import com.rs.business.abs.page.BaseActivity;

public class LoadingDrawable extends LottieDrawable {

    public LoadingDrawable(Context context) {
        final LoadingDrawable loadingDrawable = this;
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset(context, "base_loading.json");
        task.addListener(new SuccessCallback(loadingDrawable));
        task.addFailureListener(new ErrorListener(loadingDrawable));
        addAnimatorUpdateListener(new LoadingAnimListener(loadingDrawable));
    }

    // True when the hosting screen is in mode 10 or 40 and the view and all its parents are visible
    public static boolean shouldAnimate(LoadingDrawable loading) {
        // Reads lifecycleState from the hosting BaseActivity and defaults to 10 when the callback
        // is not a View or its context is another type. Any other value than 10 or 40, say 20,
        // returns false even for a visible view.
        int i;
        Drawable.Callback callback = loading.getCallback();
        if (callback instanceof View) {
            Context context = ((View) callback).getContext();
            i = 10;
            if (context instanceof BaseActivity) {
                i = ((BaseActivity) context).lifecycleState;
            }
        } else {
            i = 10;
        }
        int screenMode = i;
        boolean screenVisible = screenMode == 10 || screenMode == 40;
        if (loading.getCallback() == null || !loading.isVisible()) {
            return false;
        }
        Drawable.Callback drawableCallback = loading.getCallback();
        View view = drawableCallback instanceof View ? (View) drawableCallback : null;
        boolean viewVisible = false;

        // viewVisible becomes true only when every View ancestor is VISIBLE and the chain ends in
        // a parent that is not a View, as in a hierarchy attached to a window. A detached tree
        // ends at a View with no parent, so the loop exits with false.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                while (true) {
                    if (parent == null) {
                        break;
                    }
                    if ((parent instanceof View) && ((View) parent).getVisibility() != View.VISIBLE) {
                        break;
                    }
                    if (parent.getParent() == null && !(parent instanceof View)) {
                        viewVisible = true;
                        break;
                    }
                    parent = parent.getParent();
                }
            }
        }
        if (!viewVisible || !screenVisible) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVisible(boolean isVisible, boolean restart) {
        // Resumes or pauses without consulting shouldAnimate. On the next frame,
        // LoadingAnimListener pauses again if animation is not allowed.
        if (isVisible) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // The tag marks the view so that only one AttachListener is added however often
            // setVisible runs. Object.class serves only as a non-null marker.
            if (view.getTag(ViewIds.loading_lottie_tag) == null) {
                view.setTag(ViewIds.loading_lottie_tag, Object.class);
                view.addOnAttachStateChangeListener(new AttachListener(this));
            }
        }
        return super.setVisible(isVisible, restart);
    }
}
