/*
 * Lays out three images side by side in a feed row. initView works out one cell width from the
 * screen size and gives the row a 16:9 portrait height. bind passes each of the first three
 * children to its cell with those sizes, so landscape items are scaled to the cell width and the
 * rest fill the height. Groups that are null or have fewer than three children hide the row
 * entirely, and any children past the third are ignored.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.ItemState;
import app.util.AppUtils;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.core.module.image.feed.bean.ImageGroupItem;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;
import com.sizing.grid.util.GridSizeCalculator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rs.business.abs.rv.BaseImageHolder;

import java.util.List;

public class ThreeImageHolder extends BaseImageHolder<Object> {
    
    public final FeedListData listData;
    public final FeedActions callback;
    
    public ImageElementView firstElementView;
    public ImageElementView secondElementView;
    public ImageElementView thirdElementView;
    
    /**
     * Despite its name, this is the cell width, from a spacing of 16 across 3 columns of the
     * shortest screen side. It is passed as parentWidth.
     */
    public int gap;
    public int imageHeight;
    
    public ThreeImageHolder(ViewGroup parent, FeedListData listData, FeedActions callback) {
        super(parent, LayoutIds.feed_item_image_three_column);
        this.listData = listData;
        this.callback = callback;
    }
    
    @Override
    public void bind(Object data) {
        ImageGroupItem imageGroup = (ImageGroupItem) data;
        if (imageGroup == null || imageGroup.children == null
            || imageGroup.children.size() < 3) {
            ViewUtils.setVisibility(itemView, View.GONE);
            return;
        }
        ViewUtils.setVisibility(itemView, View.VISIBLE);
        
        List<ItemState> list = imageGroup.children;
        {
            ItemState itemInfo = list.get(0);
            firstElementView.bind(listData, callback, itemInfo, gap, imageHeight);
        }
        
        {
            ItemState itemInfo = list.get(1);
            secondElementView.bind(listData, callback, itemInfo, gap, imageHeight);
        }
        {
            ItemState itemInfo = list.get(2);
            thirdElementView.bind(listData, callback, itemInfo, gap, imageHeight);
        }
    }
    
    @Override
    public void initView(Context context) {
        firstElementView = findView(ViewIds.firstElementView);
        secondElementView = findView(ViewIds.secondElementView);
        thirdElementView = findView(ViewIds.thirdElementView);
        gap = GridSizeCalculator.itemSize(16, AppUtils.getMinScreenSize(itemView.getContext()), 3);
        
        // Height is 16/9 of the width; a 340 px cell gives (int)(340 * 16 / 9) = 604, and the
        // whole item gets that height.
        imageHeight = (int) (gap * (16f / 9));
        ViewLayoutUtil.setSize(itemView, -3, imageHeight);
    }
}
