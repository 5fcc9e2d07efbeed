package com.rs.bs.img.feed.holder;

import core.common.base.ui.view.util.ViewUtils;
import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoInfo;
import app.util.CachedState;
import core.common.support.image.blur.BlurTransformation;
import core.common.feed.module.component.SourceInfo;
import core.common.feed.module.component.FeedDataProvider;
import core.common.feed.module.component.view.BaseElementView;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import core.common.feed.menu.action.LongClickHelper;
import EvdeRa.JllLJLIl.LLLIlll.IIJlJLJ;
import EvdeRa.JllLJLIl.LLLIlll.EvdeRa_2;
import EvdeRa.JllLJLIl.LLLIlll.JJL.lLlllIl_2;
import EvdeRa.JllLJLIl.LLLIlll.JJlLl.JlJLl;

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
public class VideoElementView extends BaseElementView implements View.OnClickListener, View.OnLongClickListener {

    public SourceInfo sourceInfo;
    public ImageView coverImageView;
    public ImageView blurBackgroundView;
    public VideoInfo videoItem;
    public FeedDataProvider dataProvider;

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

    /**
     * Fields are stored before the null check, so a null item clears videoItem and makes later
     * clicks and long clicks do nothing. The cover size and images from the earlier bind stay as
     * they were.
     */
    public void bind(FeedDataProvider dataProvider, SourceInfo sourceInfo, ToggleItemState item, int width, int height) {
        this.dataProvider = dataProvider;
        this.sourceInfo = sourceInfo;
        this.videoItem = item;
        if (item == null) {
            return;
        }
        //调整封面图片大小
        ViewGroup.LayoutParams params = coverImageView.getLayoutParams();
        // The width > 0 test keeps the division below from dividing by zero. A zero width falls
        // into the portrait branch and uses the given height.
        boolean isHorizontalVideo = (item.width > 0) && (item.width >= item.height); //宽度大于高度，横版视频；否则竖版视频
        if (isHorizontalVideo) {
            // Cover height follows the video's aspect ratio at the given width. For example, a
            // 1920x1080 video in a 500-wide cell gives 1080 / 1920 * 500 = 281.25, stored as 281.
            float twoColumnCoverImageHeight = item.height * 1.0f / item.width * width;
            params.height = (int) twoColumnCoverImageHeight;
            //开启视频模糊背景
            ((IIJlJLJ) ((IIJlJLJ) ((IIJlJLJ) EvdeRa_2.LLLIlll(VideoElementView.this)
                    .LLLIlll(ViewUtils.getLoadModel(videoItem.getSubtitleUrl()))
                    .LLLIlll(getTransitionOptions()).lLlllIl())
                    .LLLIlll(lLlllIl_2.PREFER_RGB_565))
                    .LLLIlll(placeholderDrawable))
                    .LLLIlll_6(JlJLl.lLlllIl(new BlurTransformation(15, 100, Color.TRANSPARENT)))
                    .LLLIlll(blurBackgroundView);
            blurBackgroundView.setVisibility(View.VISIBLE);
        } else {
            // Hiding the blur layer here keeps a recycled view from showing a background left over
            // from a landscape bind.
            params.height = height;
            blurBackgroundView.setVisibility(View.GONE);
        }
        // The new height is applied on every bind, so a recycled view never keeps the previous
        // video's cover size.
        coverImageView.setLayoutParams(params);
        ((IIJlJLJ) ((IIJlJLJ) ((IIJlJLJ) EvdeRa_2.LLLIlll(VideoElementView.this)
                .LLLIlll(ViewUtils.getLoadModel(videoItem.getSubtitleUrl()))
                .LLLIlll(getTransitionOptions())
                .LLLIlll(placeholderDrawable))
                .LLLIlll(lLlllIl_2.PREFER_RGB_565))
                .lLlllIl())
                .LLLIlll(coverImageView);
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until bind has supplied both a provider and a non-null item.
        if (dataProvider == null || videoItem == null) return;
        List<VideoInfo> videoList = dataProvider.getVideoListData();
        // The detail screen opens only from an Activity, or from a ContextWrapper whose base
        // context is an Activity. Any other context makes the click do nothing.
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
        // Returning true consumes the long press. Returning false lets the press also count as a
        // normal click on release.
        if (CachedState.cachedFlag) {
            LongClickHelper.INSTANCE.showMenu(this, videoItem);
            return true;
        }
        return false;
    }
}
