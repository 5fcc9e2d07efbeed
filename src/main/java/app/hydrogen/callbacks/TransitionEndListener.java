/*
 * Listens to the transition animation. At its start the blur and drag views are made visible so
 * they show during the animation. At its end wallpaperApplied is reset and animateBottomDialog is
 * called with true.
 */
package app.hydrogen.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class TransitionEndListener extends AnimatorListenerAdapter {
    public final HydrogenActivity activity;

    public TransitionEndListener(HydrogenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.wallpaperApplied = false;
        activity.animateBottomDialog(true);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ViewImageUtils.setVisibility(activity.blurView, View.VISIBLE);
        ViewImageUtils.setVisibility(activity.dragView, View.VISIBLE);
    }
}
