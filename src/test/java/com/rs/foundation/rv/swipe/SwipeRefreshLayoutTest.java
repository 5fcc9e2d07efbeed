/*
 * Robolectric tests of SwipeRefreshLayout with a plain View as its scrolling target. The first
 * test shifts the target down 80 px directly, then checks that a 100-px upward nested pre-scroll
 * returns it to the top and consumes only those 80 px. The second test swaps in a 100-px test
 * header and turns refreshing on and off. Before each check it idles the main looper so the offset
 * animation can finish.
 */
package com.rs.foundation.rv.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.refresh.header.BaseRefreshHeader;

import com.norvanor.tools.home.ToolOpener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list pulled down and then scrolled up: the pull goes back first, and only its part of the scroll is used; a page's own header. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshLayoutTest {

    @Test
    public void anUpwardScrollLongerThanThePullUsesOnlyThePull() {
        SwipeRefreshLayout layout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        View list = new View(layout.getContext());
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ToolOpener.layout(layout);
        // Puts the target where an 80-px pull would leave it, with no touch events; the next
        // assertion confirms the move.
        layout.setTargetTopAndBottomOffset(80);
        assertEquals(80, list.getTop());

        int[] consumed = new int[2];
        // A dy of 100 is the upward scroll, and consumed[1] receives the vertical part the layout
        // takes: 80 of the 100 go to undoing the pull, leaving 20 for the list.
        layout.onNestedPreScroll(list, 0, 100, consumed);
        assertEquals(0, list.getTop());
        assertEquals(80, consumed[1]);
    }

    @Test
    public void aPageWithItsOwnHeaderLaysOutAndGoesBackWhenTheRefreshStops() {
        SwipeRefreshLayout layout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        ToolOpener.layout(layout); // only the header so far
        View list = new View(layout.getContext());
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The header is set twice so the test can check replacement: the first PlainHeader must
        // not remain as a third child.
        layout.setRefreshHeader(new PlainHeader(layout.getContext()));
        PlainHeader header = new PlainHeader(layout.getContext());
        layout.setRefreshHeader(header);
        assertEquals(2, layout.getChildCount());
        // The new header goes ahead of the list in child order.
        assertSame(header, layout.getChildAt(0));
        assertSame(list, layout.getChildAt(1));

        // Laid out again now that both header and list are children.
        ToolOpener.layout(layout);
        layout.setRefreshing(true);
        // One second of main-looper time lets the move to the refreshing position complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 100 is the header's height from PlainHeader's setMinimumHeight.
        assertEquals(100, list.getTop());
        layout.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getTop());
    }

    /** A header with no animation of its own, 100 px tall. */
    static class PlainHeader extends BaseRefreshHeader {
        PlainHeader(Context context) {
            super(context);
            // This height is the offset the list is expected to sit at while refreshing.
            setMinimumHeight(100);
        }

        @Override
        public void reset() {
        }

        @Override
        public void onPull(SwipeRefreshLayout layout, int offset) {
        }

        @Override
        public void startRefreshAnimation(SwipeRefreshLayout layout, Animator.AnimatorListener listener) {
        }
    }
}
