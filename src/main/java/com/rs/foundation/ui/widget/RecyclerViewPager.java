/*
 * A RecyclerView with a PagerSnapHelper attached, so a fling or drag settles with one item snapped
 * into place. When scrolling goes idle, and one frame after scrollToPosition, dispatchPageChanged
 * reads the snapped item's adapter position. It notifies each listener only when that position
 * differs from lastPosition. Listeners receive old and new positions, with -1 as the old position
 * on the first report.
 */
package com.rs.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 按页翻动的列表: 滑动停下时总停在一页上, 当前页变化时通知 onPageChangedListeners
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    /**
     * May stay null, in which case page changes only update lastPosition.
     */
    public List<OnPageChangedListener> onPageChangedListeners;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public int lastPosition = -1;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching the snap helper is what makes scrolling stop on a whole page.
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * 当前停留的页, 没有页时为 -1
     */
    public int getCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        View snapView = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        // Falls back to the last reported page when no layout manager is set or no view is
        // snapped.
        return snapView == null ? lastPosition : getChildAdapterPosition(snapView);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // 跳页后等布局完成再通知
        post(new Runnable() {
            @Override
            public void run() {
                dispatchPageChanged();
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Reporting only on idle avoids a call for every intermediate page during a fling.
            dispatchPageChanged();
        }
    }

    public void dispatchPageChanged() {
        int position = getCurrentPosition();
        // Negative positions and repeats are ignored, so a drag that settles back on the same page
        // notifies no one.
        if (position < 0 || position == lastPosition) {
            return;
        }
        int oldPosition = lastPosition;
        lastPosition = position;
        if (onPageChangedListeners != null) {
            for (OnPageChangedListener listener : onPageChangedListeners) {
                listener.onPageChanged(oldPosition, position);
            }
        }
    }
}
