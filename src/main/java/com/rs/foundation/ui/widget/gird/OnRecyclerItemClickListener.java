/*
 * Attached to a RecyclerView as an item touch listener, it is offered touch events before the
 * child views; requests from children to stop interception are ignored here.
 */
package com.rs.foundation.ui.widget.gird;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        throw new NullPointerException();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        throw new NullPointerException();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
