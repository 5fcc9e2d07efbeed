/*
 * Runs when the shrink animation ends. It hides the blur and drag views on the hydrogen activity
 * and clears its wallpaperApplied flag.
 */
package app.module.wallpaper.hydrogen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

/**
 * 换图前照片放回全屏的动画结束: 收起模糊层和拖动条, 新图可以重新生成模糊层
 */
public class ShrinkEndListener extends AnimatorListenerAdapter {
    public final HydrogenActivity activity;

    public ShrinkEndListener(HydrogenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewImageUtils.setVisibility(activity.blurView, View.GONE);
        ViewImageUtils.setVisibility(activity.dragView, View.GONE);
        // Reset so the next image is treated as not yet applied as wallpaper.
        activity.wallpaperApplied = false;
    }
}
