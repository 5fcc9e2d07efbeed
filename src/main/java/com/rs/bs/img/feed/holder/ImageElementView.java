/*
 * Shows one feed image cell: it inflates its layout, loads the cover through Glide and, when
 * selected, opens the detail screen. bind stores the list, callback and item before anything else,
 * so the click handlers always see the latest binding. When a cell size is given, bind resizes the
 * image; for landscape items it also fills a blurred background copy. Covers above the sensitivity
 * threshold are blurred unless a preference turns this off. Batch mode shows a mask and a
 * checkbox. Long press asks the callback to reload the first page unless a global cached flag is
 * set.
 */
package com.rs.bs.img.feed.holder;

import com.base.common.util.view.ext.ViewUtils;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.VideoDetail;
import app.util.AppUtils;
import com.app.common.image.transformation.BlurTransformation;
import app.util.CachedState;
import app.base.common.data.prefs.SpHelper;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.module.image.feed.list.item.TransitionFrameLayout;
import app.module.image.feed.list.item.ImageElementClickListener;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.rs.bs.img.detail.image.ImageDetailActivity;

import java.util.List;

/**
 * 单张图片view
 */
public class ImageElementView extends TransitionFrameLayout implements View.OnClickListener, View.OnLongClickListener {
    
    /**
     * Second BlurTransformation argument for sensitive covers, so the blur scales with the screen;
     * a 1080 px shortest side gives 108.
     */
    public final int spacing = AppUtils.getMinScreenSize(getContext()) / 10;
    public FeedListData listData;
    public FeedActions callback;
    public VideoDetail imageInfo;
    
    public ImageView imageView;
    public AppCompatCheckBox checkBox;
    public View maskView;
    public ImageView blurImageView;
    
    /**
     * The one-argument constructor reaches the three-argument one through this chain, so inflation
     * and listener setup run only once.
     */
    public ImageElementView(@NonNull Context context) {
        this(context, null);
    }
    
    public ImageElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ImageElementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.feed_view_image_element, this);
        imageView = findViewById(ViewIds.imageView);
        blurImageView = findViewById(ViewIds.blurBgImageView);
        maskView = findViewById(ViewIds.mask);
        checkBox = findViewById(ViewIds.checkBoxView);
        // Clicks and long presses on the whole cell come back to this view; a holder that calls
        // setOnClickListener later replaces the click handler, because a View keeps only one.
        setOnClickListener(this);
        setOnLongClickListener(this);
        checkBox.setOnClickListener(new ImageElementClickListener(this));
    }
    
    /**
     * Passes zero sizes, so bind keeps whatever image height the layout already has and never
     * shows the blurred background.
     */
    public void bind(FeedListData listData, FeedActions callback, ItemState imageInfo) {
        bind(listData, callback, imageInfo, 0, 0);
    }
    
    /**
     * Fields are set before the null check, so a null item clears the previous binding and makes
     * onClick and onLongClick return early.
     */
    public void bind(FeedListData listData, FeedActions callback, ItemState imageInfo, int parentWidth, int fixHeight) {
        this.listData = listData;
        this.callback = callback;
        this.imageInfo = imageInfo;
        if (imageInfo == null) {
            return;
        }
        
        // Resizing happens only when both sizes are positive; otherwise layout params and
        // background visibility stay as they were from the last binding.
        if (parentWidth > 0 && fixHeight > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (imageInfo.isLandscape()) {
                // Scales the image to the cell width while keeping its aspect ratio; the 1f forces
                // float division, which integer division would drop to 0. A 1600x900 image with
                // parentWidth 320 gives 900 / 1600 * 320 = 180.
                layoutParams.height = (int) (imageInfo.height * 1f / imageInfo.width * parentWidth);
                // A landscape image is shorter than the fixed cell, so a heavily blurred copy of
                // the same cover fills the space behind it.
                Glide.with(this)
                    .load(ViewUtils.toImageUrl(imageInfo.getCoverUrl()))
                    .transition(getTransitionOptions())
                    .dontTransform()
                    .format(DecodeFormat.PREFER_RGB_565).placeholder(placeholderDrawable)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 100, 0)))
                    .into(blurImageView);
                
                blurImageView.setVisibility(VISIBLE);
            } else {
                // Non-landscape items fill the fixed cell height, and the background view is
                // hidden so a blur from an earlier recycled binding does not show.
                layoutParams.height = fixHeight;
                blurImageView.setVisibility(GONE);
            }
            imageView.setLayoutParams(layoutParams);
        }
        
        //敏感处理
        if (SpHelper.getBooleanOrDefault("feed_sexy_blur", true) && imageInfo.sexyLevel > 3) {
            // The preference defaults to true, so covers with sexyLevel 4 or higher are blurred
            // unless the user has turned the setting off.
            Glide.with(this)
                .load(ViewUtils.toImageUrl(imageInfo.getCoverUrl()))
                .transition(getTransitionOptions())
                .dontTransform()
                .format(DecodeFormat.PREFER_RGB_565).placeholder(placeholderDrawable)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, spacing, 0)))
                .into(imageView);
        } else {
            Glide.with(this)
                .load(ViewUtils.toImageUrl(imageInfo.getCoverUrl()))
                .transition(getTransitionOptions())
                .dontTransform()
                .format(DecodeFormat.PREFER_RGB_565).placeholder(placeholderDrawable)
                .into(imageView);
        }
        
        // callback is used here without a null check, so a non-null item must come with a non-null
        // callback.
        if (callback.isBatchMode()) {
            maskView.setVisibility(VISIBLE);
            checkBox.setVisibility(VISIBLE);
        } else {
            maskView.setVisibility(GONE);
            checkBox.setVisibility(GONE);
        }
        checkBox.setChecked(this.imageInfo.isPremium());
    }
    
    public VideoDetail getImageInfo() {
        return imageInfo;
    }
    
    @Override
    public void onClick(View v) {
        if (listData == null || this.imageInfo == null) {
            return;
        }
        // The item's index is found by reference (==), not equals; if the same object is not in
        // the list, position stays 0.
        List<VideoDetail> originData = listData.getImageListData();
        int position = 0;
        for (int i = 0; i < originData.size(); i++) {
            if (originData.get(i) == this.imageInfo) {
                position = i;
                break;
            }
        }
        AnchorInfo pointer = AnchorInfo.fromView(v, imageInfo, position);
        // The detail screen needs an Activity. The view's context is used if it is one; otherwise
        // one ContextWrapper level is unwrapped. If neither is an Activity, nothing opens.
        if (v.getContext() instanceof Activity) {
            ImageDetailActivity.start((Activity) v.getContext(), originData, pointer, callback);
        } else if (v.getContext() instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) v.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                ImageDetailActivity.start((Activity) baseContext, originData, pointer, callback);
            }
        }
    }
    
    @Override
    public boolean onLongClick(View v) {
        if (this.imageInfo == null) {
            return false;
        }
        // When the flag is set, returning false leaves the long press unconsumed.
        if (CachedState.cachedFlag) {
            return false;
        }
        // Returning true consumes the long press, so the normal click does not also fire.
        callback.loadFirstPage();
        return true;
    }
}
