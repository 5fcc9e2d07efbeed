/*
 * Cross-fades the level fragment's views on each animation frame. The animated value drives the
 * level view's alpha and roll scale and the fade view's alpha. The portrait view gets its
 * complement.
 */
package app.level.anim;

import android.animation.ValueAnimator;

import com.norvanor.tools.tool.level.LevelFragment;

public class LevelAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LevelFragment fragment;

    public LevelAlphaUpdateListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        fragment.levelView.setAlpha(value);
        // At value 0.25 the portrait view gets alpha 0.75.
        fragment.portraitView.setAlpha(1 - value);
        fragment.levelView.setRollScale(value);
        fragment.fadeView.setAlpha(value);
    }
}
