/*
 * Shows a feed row of two square image tiles. initViews finds both ImageElementView children and
 * sets the row height equal to one column width. bindData then binds the first two ItemState
 * children of an ImageGroupItem, along with the list data and action source from the constructor.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.ItemState;
import app.util.AppUtils;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;
import app.core.module.image.feed.bean.ImageGroupItem;
import com.sizing.grid.util.GridSizeCalculator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rs.business.abs.rv.BaseImageHolder;

import java.util.List;

/**
 * Describe:分组2列图片
 */
public class TwoSquareImageHolder extends BaseImageHolder {

    public ImageElementView firstImageView;
    public ImageElementView secondImageView;
    public FeedActions sourceInfo;
    public FeedListData dataProvider;

    public TwoSquareImageHolder(ViewGroup parent, FeedListData provider, FeedActions sourceInfo) {
        // This inflates the same layout as TwoWideImageHolder; only the height set in initViews
        // differs.
        super(parent, LayoutIds.feed_item_wide_image_two_column);
        this.dataProvider=provider;
        this.sourceInfo=sourceInfo;
    }

    @Override
    public void bindData(Object data) {
        ImageGroupItem item = (ImageGroupItem) data;
        // Null data passes the cast and is caught here. A group needs at least two children to be
        // shown, and any beyond two are ignored.
        if (item == null || item.children == null || item.children.size() < 2) {
            ViewUtils.setVisibility(itemView, View.GONE);
            return;
        }
        ViewUtils.setVisibility(itemView, View.VISIBLE);
        List<ItemState> list = item.children;
        ItemState firstImageItem = list.get(0);
        firstImageView.bind(dataProvider, sourceInfo, firstImageItem);

        ItemState secondImageItem = list.get(1);
        secondImageView.bind(dataProvider, sourceInfo, secondImageItem);
    }


    @Override
    public void initViews(Context context) {
        firstImageView = (ImageElementView) findView(ViewIds.firstElementView);
        secondImageView = (ImageElementView) findView(ViewIds.secondElementView);
        int width = GridSizeCalculator.itemSize(12f, AppUtils.getMinScreenSize(itemView.getContext()), 2);
        // The row height is the column width itself, so each tile is square: a width of 540 gives
        // 540 by 540.
        ViewLayoutUtil.setSize(itemView, -3, width);
    }
}
