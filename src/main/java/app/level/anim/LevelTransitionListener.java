/*
 * Switches the level fragment between portrait and level mode around a transition animation.
 * portraitMode flips at the start, and the preview view is fully shown only in portrait. At the
 * end, the view that matches the new mode is made visible and the other is removed from layout.
 */
package app.level.anim;

import android.animation.Animator;
import android.view.View;

import com.norvanor.tools.tool.level.LevelFragment;

public class LevelTransitionListener implements Animator.AnimatorListener {

    public final LevelFragment fragment;

    public LevelTransitionListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The mode flips when the transition begins
        fragment.portraitMode = !fragment.portraitMode;
        // The preview is set to 1 or 0 at once, not faded.
        fragment.previewView.setAlpha(fragment.portraitMode ? 1f : 0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.portraitMode) {
            fragment.portraitView.setVisibility(View.VISIBLE);
            fragment.levelView.setVisibility(View.GONE);
            // The fade view ends hidden in both modes, since it is only used during the
            // transition.
            fragment.fadeView.setVisibility(View.GONE);
        } else {
            fragment.portraitView.setVisibility(View.GONE);
            fragment.levelView.setVisibility(View.VISIBLE);
            fragment.fadeView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing, so portraitMode stays flipped after a cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
