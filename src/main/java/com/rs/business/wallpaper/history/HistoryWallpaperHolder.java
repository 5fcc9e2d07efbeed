/*
 * Binds one history record to a grid cell. It sizes the cell from the image's aspect ratio, loads
 * the cover, and opens the detail screen when tapped. The click handler is set once in initView
 * and reads the image field, so it always uses the item from the latest bindData. On a tap, the
 * whole list from the ImageListProvider is passed along, with the tapped item's index as the
 * anchor.
 */
package com.rs.business.wallpaper.history;

import app.image.loader.ImageLoader;
import core.layout.grid.util.LayoutUtils;
import core.app.business.wallpaper.ui.util.UiUtils;
import app.util.AppUtils;
import app.wallpaper.history.list.ImageListProvider;
import com.base.common.ui.ColorIds;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rs.business.wallpaper.api.bean.HistoryWallpaperImage;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.bs.img.detail.image.ImageDetailActivity;
import app.core.common.net.api.model.VideoDetail;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryWallpaperHolder extends BaseViewHolder {

    public ImageView coverImage;

    public HistoryWallpaperImage image;

    public ImageListProvider listener;

    public HistoryWallpaperHolder(ViewGroup parent, ImageListProvider listener) {
        super(parent, LayoutIds.wp_holder_history_wallpaper);
        this.listener = listener;
    }

    @Override
    public void bindData(Object model) {
        HistoryWallpaperImage item = (HistoryWallpaperImage) model;
        // The field is set before the guard. A null item therefore clears it, and later taps do
        // nothing.
        this.image = item;
        // Binding stops when there is no item or context, or when the Activity is finishing or
        // destroyed, so no image load starts for a dead screen.
        if (item == null || getContext() == null
                || getContext() instanceof Activity
                && (((Activity) getContext()).isFinishing()
                || ((Activity) getContext()).isDestroyed())) {
            return;
        }

        // Cell width comes from the screen's smaller side split into 2 columns. The default height
        // is 16:9 portrait: a width of 540 gives 540*16/9 = 960.
        int width = LayoutUtils.calcColumnWidth(12, AppUtils.getMinScreenSize(getContext()), 2);
        int height = width * 16 / 9;
        // When both dimensions are known, the height keeps the image's ratio. For 1000x1500 at
        // width 540, it is 1500/1000*540 = 810, truncated to an int.
        if (item.width > 0 && item.height > 0) {
            height = (int) (item.height * 1f / item.width * width);
        }
        UiUtils.setLayoutSize(itemView, -3, height);

        ImageLoader.with(getContext())
                .load(item.getCoverUrl())
                .centerCrop()
                .placeholder(ColorIds.ui_gray0)
                .into(coverImage);
        itemView.setTag(item.getCoverUrl());
    }

    @Override
    public void initView(final Context context) {
        coverImage = (ImageView) findViewById(com.norvanor.tools.R$id.view_holder_local_cover_img);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image != null) {
                    // The cast requires the holder's context to be an Activity.
                    Activity activity = (Activity) context;
                    // A new list of VideoDetail is built from the provider's data. indexOf matches
                    // with equals and gives -1 when the item is absent.
                    List<VideoDetail> images = new ArrayList<VideoDetail>(listener.getImageListData());
                    HistoryWallpaperImage current = image;
                    ImageDetailActivity.start(activity, images, AnchorInfo.fromView(v, current, images.indexOf(current)), null);
                }
            }
        });
    }
}
