/*
 * Supplies the pages of an image detail pager, each bound to one VideoDetail from the public items
 * list. On bind, the page whose position and object match the shared ImageDetailState anchor plays
 * a one-time 300 ms zoom from the anchor's rectangle to full screen, and the anchor is then
 * cleared so no other page picks it up. Every other page is laid out at full screen height with
 * its top and bottom chrome shown. On recycle the holder leaves EventBus, its views and flags are
 * reset, its cached image state is removed and its Glide request is cleared.
 */
package com.rs.bs.img.detail.image;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.VideoDetail;
import app.util.AppUtils;
import com.app.base.image.cache.ImageStateCache;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;
import app.wallpaper.feature.image.detail.holder.ImageZoomUpdater;
import app.wallpaper.feature.image.detail.holder.ImageDetailState;
import app.wallpaper.feature.image.detail.holder.ImageResizeAnimListener;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePaperAdapter extends RecyclerView.Adapter {
    /**
     * Assigned directly by callers; getItemCount, getItem and onBindViewHolder all treat a null
     * list as empty.
     */
    public List<VideoDetail> items;

    /**
     * Returns null for a null list or a position at or past the end; a negative position is not
     * checked and goes straight to List.get.
     */
    public VideoDetail getItem(int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ImageDetailHolder imageHolder = (ImageDetailHolder) holder;
        super.onViewRecycled(imageHolder);
        // Unregisters the holder from the default EventBus, so a recycled page stops receiving
        // events.
        EventBus.getDefault().unregister(imageHolder);
        imageHolder.progressBar.setVisibility(View.GONE);
        imageHolder.errorView.setVisibility(View.GONE);
        imageHolder.originImageLayout.setVisibility(View.GONE);
        // The large URL is the key of this page's ImageStateCache entry; removing it drops the
        // state kept for the old item.
        String key = imageHolder.item == null ? null : imageHolder.item.getLargeUrl();
        if (key != null) {
            ImageStateCache.states.remove(key);
        }
        // Resetting both flags lets a holder rebound to another item animate and load again.
        imageHolder.enterAnimated = false;
        imageHolder.imageLoaded = false;
        if (imageHolder.photoView != null) {
            // Cancels any pending Glide load into photoView, so a late result cannot land in the
            // reused view.
            Glide.with(imageHolder.context).clear(imageHolder.photoView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageDetailHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageDetailHolder imageHolder = (ImageDetailHolder) holder;
        // Out-of-range positions return early, leaving the holder with whatever it showed last.
        if (items == null || position >= items.size()) {
            return;
        }
        VideoDetail item = items.get(position);
        // A null entry hides the whole page instead of binding it.
        if (item == null) {
            ViewUtils.setVisibility(imageHolder.itemView, View.GONE);
        } else {
            ViewUtils.setVisibility(imageHolder.itemView, View.VISIBLE);
            imageHolder.item = item;
            imageHolder.position = position;
            AnchorInfo anchor = ImageDetailState.getInstance().anchor;
            boolean resize = false;
            if (anchor != null) {
                // Uses identity (==), so the anchor matches only the very same VideoDetail object
                // at the same index, not an equal copy.
                if (imageHolder.position == anchor.position && imageHolder.item == anchor.target) {
                    resize = true;
                }
            }
            if (resize) {
                // Enter animation runs once, for the item the detail page was opened from
                if (!imageHolder.enterAnimated) {
                    imageHolder.enterAnimated = true;
                    AnchorInfo current = ImageDetailState.getInstance().anchor;
                    if (current != null) {
                        int height = current.height;
                        int width = current.width;
                        int left = current.left;
                        int top = current.top;
                        int screenWidth = AppUtils.getMinScreenSize(imageHolder.context);
                        int screenHeight = AppUtils.getScreenHeight(imageHolder.context);
                        // Animates the vertical offset from the anchor's top to 0, e.g. a
                        // thumbnail at top 400 moves up to 0 over 300 ms; ImageZoomUpdater gets
                        // the start rectangle and the screen size to grow the image toward full
                        // screen.
                        ValueAnimator animator = ValueAnimator.ofFloat(top, 0.0F);
                        animator.addUpdateListener(new ImageZoomUpdater(imageHolder, top, left, width, screenWidth, height,
                                screenHeight));
                        AnimatorSet set = new AnimatorSet();
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.setDuration(300L);
                        set.playTogether(animator);
                        // ImageResizeAnimListener gets the screen size to use when the animation
                        // set ends.
                        set.addListener(new ImageResizeAnimListener(imageHolder, screenWidth, screenHeight));
                        set.start();
                        imageHolder.isAnimating = true;
                    }
                }
                // Cleared on every matching bind, even when the page had already animated, so the
                // anchor is used only once.
                ImageDetailState.getInstance().anchor = null;
            } else {
                ViewUtils.setVisibility(imageHolder.shadowView, View.GONE);
                imageHolder.topLayout.setAlpha(1.0F);
                imageHolder.bottomContentDialog.setAlpha(1.0F);
                ViewUtils.setVisibility(imageHolder.bottomContentDialog, View.VISIBLE);
                ViewUtils.setVisibility(imageHolder.topLayout, View.VISIBLE);
                int screenHeight = AppUtils.getScreenHeight(imageHolder.context);
                // Without an entry animation, photo and page take the full screen height and
                // CENTER_CROP fills that area.
                ViewLayoutUtil.setSize(imageHolder.photoView, -3, screenHeight);
                ViewLayoutUtil.setSize(imageHolder.itemView, -3, screenHeight);
                imageHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Both branches reach these calls, so info and image are bound after the layout state
            // is set.
            imageHolder.bindInfo();
            imageHolder.bindImage();
        }
    }
}
