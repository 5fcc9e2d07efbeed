/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException, prints its trace and
 * returns. If adapter data and the laid-out list disagree, that pass is skipped and the app keeps
 * running.
 */
package com.rs.foundation.rv.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager 布局时数据与列表不一致(IndexOutOfBoundsException)不崩溃
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The same catching behaviour applies with any orientation and reverse-layout setting.
     */
    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
