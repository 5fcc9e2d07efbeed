/*
 * A StaggeredGridLayoutManager whose layout pass catches IndexOutOfBoundsException, prints its
 * trace and returns. If the adapter data and the laid-out list disagree, that pass is skipped and
 * the app keeps running.
 */
package com.rs.foundation.rv.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager 布局时数据与列表不一致(IndexOutOfBoundsException)不崩溃
 */
public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public SafeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
