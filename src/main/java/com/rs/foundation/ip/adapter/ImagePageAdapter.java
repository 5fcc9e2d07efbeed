/*
 * Shows ImageItem entries as zoomable PhotoView pages in a ViewPager. instantiateItem takes a page
 * from recycledViews when one is available, otherwise it creates a new one. It then loads the file
 * at item.path into the page, bounded by minScreenSize and screenHeight. destroyItem clears the
 * tap listener and returns the page to the pool. A tap fades the preview activity's bars in or out
 * over 200 ms, but only while listener is set. The listener is cast to
 * ImagePickerPreviewActivity.PreviewTapListener to reach that activity, so no other listener type
 * can be used here.
 */
package com.rs.foundation.ip.adapter;

import app.db.model.anim.BarFadeUpdateListener;
import app.db.model.entity.ImageItem;
import app.slider.gesture.PhotoTapListener;
import app.util.AppUtils;

import EvdeRa.JllLJLIl.LLLIlll.IIJlJLJ;
import EvdeRa.JllLJLIl.LLLIlll.EvdeRa_2;
import EvdeRa.JllLJLIl.LLLIlll.JJL.JlJLlL.JILJ;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rs.foundation.ip.ui.ImagePickerPreviewActivity;
import com.rs.foundation.ui.widget.photo.PhotoView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ImagePageAdapter extends PagerAdapter{


    public List<ImageItem> items;
    public final int screenHeight;
    public final int minScreenSize;


    public PreviewListener listener;

    public final Activity activity;
    /**
     * Pool of pages removed by destroyItem. add appends to the tail and pop takes from the head,
     * so the oldest removed page is reused first.
     */
    public LinkedList<PhotoView> recycledViews = new LinkedList<PhotoView>();

    public ImagePageAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        items = images;

        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        minScreenSize = AppUtils.getMinScreenSize(activity);
        screenHeight = AppUtils.getScreenHeight(activity);
    }

    public interface PreviewListener{

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page view is its own key object, because instantiateItem returns the view itself.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(object instanceof PhotoView){
            final PhotoView v = (PhotoView) object;
            // Clearing the tap handler keeps a pooled page from reacting to taps before it is
            // bound again.
            v.setOnPhotoTapListener(null);
            recycledViews.add(v);
        }
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so changes to
        // items are always redrawn.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView imageView;
        // A reused page gets a new image and a new tap listener below, so nothing from its
        // previous item survives.
        if (!recycledViews.isEmpty()) {
            imageView = recycledViews.pop();
        } else {
            imageView = new PhotoView(activity);
        }

        final ImageItem item = items.get(position);

        ((IIJlJLJ) ((IIJlJLJ) EvdeRa_2.EvdeRa(activity).LLLIlll(Uri.fromFile(new File(item.path))).LLLIlll(JILJ.LLLIlll))
                .LLLIlll(minScreenSize, screenHeight)).LLLIlll(imageView);

        imageView.setOnPhotoTapListener(new PhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (listener != null) {
                    // Fade the preview bars in when hidden, out when shown
                    ImagePickerPreviewActivity previewActivity =
                            ((ImagePickerPreviewActivity.PreviewTapListener) listener).this$0;
                    // show is true while the top bar is GONE. A hidden bar animates alpha from 0
                    // to 1, and a visible bar animates from 1 to 0.
                    boolean show = previewActivity.topBar.getVisibility() == View.GONE;
                    float from = 0.0F;
                    float to = 1.0F;
                    if (!show) {
                        from = 1.0F;
                        to = 0.0F;
                    }
                    ValueAnimator animator = ValueAnimator.ofFloat(from, to);
                    // BarFadeUpdateListener receives the direction so it can apply each animated
                    // value to the activity's bars.
                    animator.addUpdateListener(new BarFadeUpdateListener(previewActivity, show));
                    animator.setDuration(200L).start();
                }
            }
        });
        // The view is added to the container and also returned, which is what isViewFromObject
        // compares against.
        container.addView(imageView);
        return imageView;
    }
}
