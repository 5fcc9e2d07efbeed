/*
 * Drives each frame of the photo area's size animation, resizing photoView and dragView together
 * and dimming blurView.
 */
package app.hydrogen.callbacks;

import android.animation.ValueAnimator;

import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class ExpandAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HydrogenActivity activity;
    public final int startValue;
    public final int endValue;

    public ExpandAnimUpdater(HydrogenActivity activity, int start, int end) {
        this.activity = activity;
        this.startValue = start;
        this.endValue = end;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // Interpolates from endValue at fraction 0 to startValue at fraction 1. With start 800,
        // end 200 and fraction 0.5, the length is 500.
        final int length = (int) ((startValue - endValue) * fraction + endValue);
        ViewImageUtils.setLayoutParam(activity.photoView, -3, length);
        // dragView's value is the photo length plus half its touch range.
        int offset = (int) (length + activity.dragView.getTouchRange() / 2.0f);
        ViewImageUtils.setLayoutParam(activity.dragView, -3, offset);
        // Alpha falls from 1.0 at fraction 0 to 0.6 at fraction 1.
        activity.blurView.setAlpha(1.0f - fraction * 0.4f);
    }
}
