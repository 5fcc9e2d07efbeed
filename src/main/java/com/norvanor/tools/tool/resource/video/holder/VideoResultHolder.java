/*
 * Binds one video search result into a grid cell showing a thumbnail and a name, and opens the
 * video detail page when the cell is tapped. bind stores the VideoInfo in the shared data field,
 * which onClick later reads to build the detail page's arguments. initView sets the cell height
 * from the screen's smaller dimension.
 */
package com.norvanor.tools.tool.resource.video.holder;

import app.util.AppUtils;
import app.tools.resource.video.page.content.entity.VideoInfo;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import com.sizing.grid.util.GridSizeCalculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.video.detail.VideoDetailFragment;

import java.io.Serializable;

public class VideoResultHolder extends BaseViewHolder implements View.OnClickListener {

    public ImageView thumbnail;
    public TextView title;

    public VideoResultHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.nk);
        title = itemView.findViewById(R.id.a37);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("")
    @Override
    public void bind(Object o) {
        VideoInfo item = (VideoInfo) o;
        // Kept for onClick, which hands this item on and does nothing while data is null.
        data = item;
        title.setText(item.name);
        // The thumbnail is loaded from item.pic and center-cropped, with a color placeholder shown
        // until the image arrives.
        ImageRequest request = ImageLoader.with(getContext())
                .load(item.pic)
                .centerCrop()
                .placeholder(R.color.i3);
        request.into(thumbnail);
    }

    @Override
    public void initView(Context context) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Portrait cell: height is the three-column width scaled by 16/9
        layoutParams.height = (int) (GridSizeCalculator.itemSize(32.0F, AppUtils.getMinScreenSize(itemView.getContext()), 3) * (16f / 9));
        // The int cast truncates the height, so an item size of 300 gives 300 × 16/9 ≈ 533.3,
        // stored as 533. Setting the params back applies the new height.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            Bundle args = new Bundle();
            // The whole VideoInfo is put in the Bundle under the key "video_info" for the detail
            // fragment that is started.
            args.putSerializable("video_info", (Serializable) data);
            FragmentContainerActivity.start(getContext(), VideoDetailFragment.class, args);
        }
    }
}
