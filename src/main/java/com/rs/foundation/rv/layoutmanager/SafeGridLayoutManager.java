/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException, prints its trace and
 * returns. If the adapter data and the laid-out list disagree, that pass is skipped and the app
 * keeps running.
 */
package com.rs.foundation.rv.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager 布局时数据与列表不一致(IndexOutOfBoundsException)不崩溃
 */
public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
