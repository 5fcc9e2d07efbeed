/*
 * A LinearLayoutManager whose smooth scroll uses its own scroller, which snaps the target item to
 * the start of the list. As a result, smoothScrollToPosition ends with the item aligned to the top
 * rather than just brought into view.
 */
package com.norvanor.tools.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RSLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        // A new scroller is built on each call from the RecyclerView's context and aimed at the
        // requested adapter position.
        PositionSmoothScroller positionSmoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        positionSmoothScroller.setTargetPosition(position);
        startSmoothScroll(positionSmoothScroller);
    }

    protected RSLinearLayoutManager() {
        super(null);
    }

    public class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }
        @Override
        public int getVerticalSnapPreference() {
            // Align the target item with the top of the list
            return SNAP_TO_START;
        }
    }
}
