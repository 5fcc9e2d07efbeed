/*
 * Per-frame listener for shrinking the photo area. It resizes photoView from startValue toward
 * endValue, brightens blurView, and moves dragView to follow the edge the photo is aligned to.
 */
package app.hydrogen.callbacks;

import android.animation.ValueAnimator;

import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class ShrinkAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HydrogenActivity activity;
    public final int startValue;
    public final int endValue;

    public ShrinkAnimUpdater(HydrogenActivity activity, int start, int end) {
        this.activity = activity;
        this.startValue = start;
        this.endValue = end;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // Reversed interpolation: fraction 0 gives startValue and fraction 1 gives endValue. With
        // start 800, end 200 and fraction 0.25, the length is 600 × 0.75 + 200 = 650.
        final int length = (int) ((startValue - endValue) * (1 - fraction) + endValue);
        ViewImageUtils.setLayoutParam(activity.photoView, -3, length);
        // Alpha rises from 0.6 to 1.0, the reverse of the expand animation's dimming.
        activity.blurView.setAlpha(0.6f + fraction * 0.4f);
        if (activity.topAligned) {
            int offset = (int) (length + activity.dragView.getTouchRange() / 2.0f);
            ViewImageUtils.setLayoutParam(activity.dragView, -3, offset);
        } else {
            // When not top-aligned, the offset grows as the photo shrinks. startValue minus length
            // is the space freed, for example 800 − 650 = 150, and half the touch range is added
            // to that.
            int offset = (int) (startValue - length + activity.dragView.getTouchRange() / 2.0f);
            ViewImageUtils.setLayoutParam(activity.dragView, -3, offset);
        }
    }
}
