/*
 * Shows a feed row of two album tiles side by side. initViews looks up both AlbumElementView
 * children and gives their images one shared height, then bindData hands the first two albums of a
 * GroupItem to them. initViews must run before bindData, because bindData dereferences the fields
 * it fills.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.core.common.net.api.model.LocalAlbum;
import app.util.AppUtils;
import app.core.module.image.feed.bean.GroupItem;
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

/**
 * Describe:分组2列Album
 */
public class TwoAlbumHolder extends BaseImageHolder {

    public AlbumElementView firstAlbumView;
    public AlbumElementView secondAlbumView;

    public TwoAlbumHolder(ViewGroup parent, FeedListData provider, FeedActions sourceInfo) {
        super(parent, LayoutIds.feed_item_album_two_column);
    }


    @Override
    public void bindData(Object data) {
        GroupItem item = (GroupItem) data;
        // A null item passes the cast and is caught here. A group with only one child hides the
        // whole row instead of showing one tile, and children past the second are never shown.
        if (item == null || item.children == null || item.children.size() < 2) {
            ViewUtils.setVisibility(itemView, View.GONE);
            return;
        }
        // Visibility is restored explicitly because an earlier call to bindData may have set this
        // view to GONE.
        ViewUtils.setVisibility(itemView, View.VISIBLE);
        List<LocalAlbum> list = item.children;
        LocalAlbum firstAlbumItem = list.get(0);
        firstAlbumView.bind(firstAlbumItem);

        LocalAlbum secondAlbumItem = list.get(1);
        secondAlbumView.bind(secondAlbumItem);
    }


    @Override
    public void initViews(Context context) {
        firstAlbumView = (AlbumElementView) findView(ViewIds.firstAlbumView);
        secondAlbumView = (AlbumElementView) findView(ViewIds.secondAlbumView);

        // A single size from GridSizeCalculator for two columns becomes the image height of both
        // tiles, so their images line up.
        int size = GridSizeCalculator.itemSize(24f, AppUtils.getMinScreenSize(itemView.getContext()), 2);
        firstAlbumView.setImageViewHeight(size);
        secondAlbumView.setImageViewHeight(size);
    }
}
