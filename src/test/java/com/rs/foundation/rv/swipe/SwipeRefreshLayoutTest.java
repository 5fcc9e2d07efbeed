package com.rs.foundation.rv.swipe;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list pulled down and then scrolled up: the pull goes back first, and only its part of the scroll is used. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshLayoutTest {

    @Test
    public void anUpwardScrollLongerThanThePullUsesOnlyThePull() {
        SwipeRefreshLayout layout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        View list = new View(layout.getContext());
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        layout.setTargetTopAndBottomOffset(80);
        assertEquals(80, list.getTop());

        int[] consumed = new int[2];
        layout.onNestedPreScroll(list, 0, 100, consumed);
        assertEquals(0, list.getTop());
        assertEquals(80, consumed[1]);
    }
}
