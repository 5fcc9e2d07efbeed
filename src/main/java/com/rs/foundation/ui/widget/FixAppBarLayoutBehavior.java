/*
 * Extends the app bar's scroll behavior so that a non-touch nested scroll is stopped once the bar
 * is fully expanded and the scroll moves downward, or fully collapsed and it moves upward. Both
 * nested-scroll callbacks run the default handling first and then check the edge against the
 * offset that handling left, so the decision sees this step's result.
 */
package com.rs.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }
    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Touch scrolls pass through unchanged. Only ViewCompat.TYPE_NON_TOUCH is checked, which
     * covers flings. For example, with a total scroll range of 150, offset -150 and a delta of 20,
     * the scroll is stopped.
     */
    public final void stopNestedScrollAtEdge(int dyUnconsumed, AppBarLayout appBarLayout, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();

            // The offset comes from getTopAndBottomOffset(). A negative delta at offset 0, or a positive one at
            // minus the total scroll range, means the bar cannot move further that way.
            if ((dyUnconsumed < 0 && offset == 0) ||
                (dyUnconsumed > 0 && offset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout append,
                                  View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, append, target, dx, dy, consumed, type);
        // Here the full dy is passed, before anything is consumed.
        stopNestedScrollAtEdge(dy, append, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        AppBarLayout append = (AppBarLayout) child;
        super.onNestedScroll(coordinatorLayout, append, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Here only the vertical distance left unconsumed by the scrolling target is checked.
        stopNestedScrollAtEdge(dyUnconsumed, (AppBarLayout) child, target, type);
    }
}
