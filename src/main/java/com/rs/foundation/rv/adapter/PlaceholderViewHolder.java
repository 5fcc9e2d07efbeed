/*
 * A list entry that takes up no space: a bare View at full width and zero height, for positions
 * that should show nothing.
 */
package com.rs.foundation.rv.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 占位条目: 没有内容的空 View
 */
public class PlaceholderViewHolder<M> extends BaseViewHolder<M> {

    public PlaceholderViewHolder(ViewGroup parent) {
        super(new View(parent.getContext()));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
}
