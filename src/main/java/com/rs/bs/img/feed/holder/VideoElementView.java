/*
 * Shows one video cover in the feed and opens the video detail screen on tap. bind stores the data
 * and sizes the cover. A landscape video gets a height scaled from the given width and a blurred
 * copy of the image behind it; a portrait video takes the given height and hides the blur. The
 * click handlers read what bind stored.
 */
package com.rs.bs.img.feed.holder;

import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoInfo;
import app.util.CachedState;
import com.app.common.image.transformation.BlurTransformation;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.module.image.feed.list.item.TransitionFrameLayout;
import app.core.service.api.operate.OperateApi;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import com.base.common.util.view.ext.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.bs.img.detail.video.VideoDetailActivity;

import java.util.List;

/**
 * Describe:视频元素的View
 */
public class VideoElementView extends TransitionFrameLayout implements View.OnClickListener, View.OnLongClickListener {

    public FeedActions sourceInfo;
    public ImageView coverImageView;
    public ImageView blurBackgroundView;
    public VideoInfo videoItem;
    public FeedListData dataProvider;

    public VideoElementView(@NonNull Context context) {
        this(context, null);
    }

    public VideoElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoElementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.feed_view_video_element, this);
        coverImageView = findViewById(ViewIds.imageView);
        blurBackgroundView = findViewById(ViewIds.blurBgImageView);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void bind(FeedListData dataProvider, FeedActions sourceInfo, ToggleItemState item, int width, int height) {
        this.dataProvider = dataProvider;
        this.sourceInfo = sourceInfo;
        // The fields are stored before the null check, so a null item also clears the earlier
        // item, and the click handlers then return early.
        this.videoItem = item;
        if (item == null) {
            return;
        }
        //调整封面图片大小
        ViewGroup.LayoutParams params = coverImageView.getLayoutParams();
        // A width of zero or less counts as portrait, which keeps the division below off a zero
        // width. Equal sides count as landscape.
        boolean isHorizontalVideo = (item.width > 0) && (item.width >= item.height); //宽度大于高度，横版视频；否则竖版视频
        if (isHorizontalVideo) {
            // This keeps the video's aspect ratio at the given width: 1920x1080 at width 540 gives
            // 303.75, stored as 303. The height argument is unused here.
            float twoColumnCoverImageHeight = item.height * 1.0f / item.width * width;
            params.height = (int) twoColumnCoverImageHeight;
            //开启视频模糊背景
            Glide.with(VideoElementView.this)
                    .load(ViewUtils.toImageUrl(videoItem.getSubtitleUrl()))
                    .transition(getTransitionOptions()).dontTransform()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(placeholderDrawable)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 100, Color.TRANSPARENT)))
                    .into(blurBackgroundView);
            blurBackgroundView.setVisibility(View.VISIBLE);
        } else {
            // The blur layer is hidden because an earlier landscape bind may have shown it.
            params.height = height;
            blurBackgroundView.setVisibility(View.GONE);
        }
        coverImageView.setLayoutParams(params);
        // This loads the same URL as the blur layer but without blurring. RGB_565 uses two bytes
        // per pixel instead of four.
        Glide.with(VideoElementView.this)
                .load(ViewUtils.toImageUrl(videoItem.getSubtitleUrl()))
                .transition(getTransitionOptions())
                .placeholder(placeholderDrawable)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontTransform()
                .into(coverImageView);
    }

    @Override
    public void onClick(View view) {
        if (dataProvider == null || videoItem == null) return;
        List<VideoInfo> videoList = dataProvider.getVideoListData();
        // Only an Activity, or a ContextWrapper whose direct base is one, opens the detail screen;
        // any other context ignores the tap.
        if (view.getContext() instanceof Activity) {
            VideoDetailActivity.start(view.getContext(),videoItem, videoList, sourceInfo);
        } else if (view.getContext() instanceof ContextWrapper
                && ((ContextWrapper) view.getContext()).getBaseContext() instanceof Activity) {
            VideoDetailActivity.start(view.getContext(),videoItem, videoList, sourceInfo);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (videoItem == null) return false;
        // With the flag set, the long press is consumed and the item goes to OperateApi. Returning
        // false leaves it unconsumed, so Android may still treat it as a click.
        if (CachedState.cachedFlag) {
            OperateApi.INSTANCE.bindVideoInfo(this, videoItem);
            return true;
        }
        return false;
    }
}
