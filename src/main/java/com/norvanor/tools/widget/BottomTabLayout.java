/*
 * A horizontal, bottom-aligned tab bar built from a list of TabData. setTabsData inflates one view
 * per item, choosing the layout by style, and wraps each view in a TabViewHolder that shows the
 * title, icon and tint from the item's selected flag. The selection lives both in each
 * TabData.selected and in currentPosition: selectTab rewrites every flag, then rebinds every
 * holder. A click reports the old tab as unselected, selects the clicked tab, then reports it as
 * selected. Detaching from the window empties both lists.
 */
package com.norvanor.tools.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.lib.core.collection.utils.CollectionUtils;
import com.app.module.tab.TabData;

import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class BottomTabLayout extends LinearLayout {

    public interface OnTabClickListener {

        void onTabSelected(TabData tabItem, int position);

        void onTabUnselected(TabData tabItem, int position);
    }

    /**
     * Holders run parallel to tabData, so the holder at index i shows the item at index i.
     */
    public List<TabViewHolder> tabViews;
    public OnTabClickListener onClickTabListener;
    public List<TabData> tabData;
    /**
     * Stays -1 until a tab is selected; onClick uses -1 to skip the unselected callback on the
     * first click.
     */
    public int currentPosition = -1;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        tabViews = new ArrayList<>();
        tabData = new ArrayList<>();
    }

    /**
     * An out-of-range position clears every selected flag but is still stored as currentPosition;
     * no listener is called from here.
     */
    public final void selectTab(int position) {
        final int count = tabData.size();
        for (int i = 0; i < count; i++) {
            final TabData data = tabData.get(i);
            if (i == position) {
                data.selected = true;
            } else {
                data.selected = false;
            }
        }

        final int pageCount = tabViews.size();
        // Every holder is rebound, not just the old and new tabs, because any number of flags may
        // have changed.
        for (int i = 0; i < pageCount; i++) {
            final TabViewHolder viewHolder = tabViews.get(i);
            if (viewHolder != null) {
                viewHolder.bind();
            }
        }

        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tabViews != null) {
            // setTabsData keeps the caller's list itself, so clearing tabData here also empties
            // the list that was passed in.
            tabViews.clear();
        }
        if (tabData != null) {
            tabData.clear();
        }
    }

    /**
     * An out-of-range position falls back to 0; for example, 5 with three tabs selects tab 0.
     */
    public void setCurrentItem(int position) {
        int f = 0;
        if (position < tabData.size() && position >= 0) {
            f = position;
        }
        selectTab(f);
    }

    public void setOnClickTabListener(OnTabClickListener listener) {
        onClickTabListener = listener;
    }

    /**
     * A null or empty list leaves the current tabs untouched; otherwise the given list is kept by
     * reference, not copied.
     */
    public void setTabsData(List<TabData> tabData) {
        if (CollectionUtils.isEmpty(tabData)) {
            return;
        }
        this.tabData = tabData;
        tabViews.clear();
        removeAllViews();
        final int size = this.tabData.size();
        for (int i = 0; i < size; i++) {
            final TabData data = this.tabData.get(i);
            View view;
            // Styles 0, 1 and 2 pick a layout each; any other style throws partway through, after
            // the earlier tabs have already been added.
            if (data.style == 0) {
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.h9, this, false);
            } else if (data.style == 1) {
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.h8, this, false);
            } else if (data.style == 2) {
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.h_, this, false);
            } else {
                throw new IllegalArgumentException("BottomTabData style is error : " + data.style);
            }
            final TabViewHolder tabViewHolder = new TabViewHolder(view);
            // Position and item must be set before bind, which reads tabItem.
            tabViewHolder.position = i;
            tabViewHolder.tabItem = data;
            // The initial look follows each item's selected flag as given; currentPosition is not
            // updated here.
            tabViewHolder.bind();
            addView(view);
            tabViews.add(tabViewHolder);
        }
    }

    public class TabViewHolder implements View.OnClickListener {

        public View itemView;
        public int position;
        public TabData tabItem;
        public TextView titleView;
        public ImageView iconView;

        public TabViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            // Either view may be absent from a layout; bind skips whichever one is missing.
            titleView = itemView.findViewById(R.id.a0b);
            iconView = itemView.findViewById(R.id.a09);
            this.itemView.setOnClickListener(this);
        }

        public void bind() {
            if (titleView != null) {
                // title is a string resource id, resolved on every bind.
                titleView.setText(getContext().getString(tabItem.title));
                titleView.setTextColor(tabItem.selected ? tabItem.selectedColor : tabItem.unselectedColor);
            }

            if (iconView != null) {
                iconView.setImageResource(tabItem.selected ? tabItem.selectedIcon : tabItem.unselectedIcon);
                iconView.setImageTintList(ColorStateList.valueOf(tabItem.selected ? tabItem.selectedColor : tabItem.unselectedColor));
            }
        }

        @Override
        public void onClick(View v) {
            final int currentItem = getCurrentPosition();
            if (onClickTabListener != null && currentItem != -1) {
                // Passes null for the item if the stored index no longer fits the list, for
                // example after fewer tabs were set; clicking the already selected tab reports it
                // unselected and then selected again.
                onClickTabListener.onTabUnselected(
                        currentItem >= 0 && currentItem < tabData.size() ? tabData.get(currentItem) : null,
                        currentItem);
            }

            selectTab(position);

            if (onClickTabListener != null) {
                onClickTabListener.onTabSelected(tabItem, position);
            }
        }
    }


}
