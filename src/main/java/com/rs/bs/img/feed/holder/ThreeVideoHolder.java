/*
 * Shows a row of three videos using VideoElementView cells, sized like the three-image row.
 * initView computes one cell width from the screen and a 16:9 portrait height, then applies that
 * height to the item. bind reads the block's items, hides the row when the block or its list is
 * null or has fewer than three entries, and binds the first three. Each cell gets the shared list
 * data, the callback and the computed sizes.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.ToggleItemState;
import app.util.AppUtils;
import app.core.module.image.feed.bean.BlockItem;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;
import com.sizing.grid.util.GridSizeCalculator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rs.business.abs.rv.BaseImageHolder;

import java.util.List;

public class ThreeVideoHolder extends BaseImageHolder<Object> {
    
    public FeedListData listData;
    public FeedActions callback;
    
    public VideoElementView firstElementView;
    public VideoElementView secondElementView;
    public VideoElementView thirdElementView;
    
    public int gap;
    public int videoHeight;
    
    public ThreeVideoHolder(ViewGroup parent, FeedListData listData, FeedActions callback) {
        super(parent, LayoutIds.feed_item_video_three_column);
        this.listData = listData;
        this.callback = callback;
    }
    
    @Override
    public void bind(Object data) {
        BlockItem item = (BlockItem) data;
        // The null check on item comes before reading items, so a null block gives a null list and
        // hides the row instead of failing.
        List<ToggleItemState> list = item == null ? null : item.items;
        if (list == null || list.size() < 3) {
            ViewUtils.setVisibility(itemView, View.GONE);
            return;
        }
        ViewUtils.setVisibility(itemView, View.VISIBLE);
        
        firstElementView.bind(listData, callback, item.items.get(0), gap, videoHeight);
        secondElementView.bind(listData, callback, item.items.get(1), gap, videoHeight);
        thirdElementView.bind(listData, callback, item.items.get(2), gap, videoHeight);
    }
    
    @Override
    public void initView(Context context) {
        firstElementView = findView(ViewIds.firstElementView);
        secondElementView = findView(ViewIds.secondElementView);
        thirdElementView = findView(ViewIds.thirdElementView);
        gap = GridSizeCalculator.itemSize(16, AppUtils.getMinScreenSize(itemView.getContext()), 3);
        
        // Same rule as the image row: (int)(gap * 16 / 9), so a 340 px cell gives 604 px.
        videoHeight = (int) (gap * (16f / 9));
        ViewLayoutUtil.setSize(itemView, -3, videoHeight);
    }
}
