/*
 * Reacts to the start and end of a fade that swaps the wallpaper preview between a solid color and
 * a blurred image, reading activity.pureColorShown to tell which way it runs. On start it puts the
 * bitmap into the target view. On end it clears the selection in the list for the mode just left
 * and refreshes that adapter. The callbacks in this package set pureColorShown to the new mode
 * before calling startFadeAnimation, and this listener depends on that order.
 */
package app.hydrogen.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;

import com.rs.business.wallpaper.hydrogen.BlurRadiusAdapter;
import com.rs.business.wallpaper.hydrogen.ColorPlateAdapter;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;
import app.framework.lib.core.collection.utils.CollectionUtils;
import core.app.business.wallpaper.hydrogen.ColorPlateItem;

public class BitmapFadeAnimListener extends AnimatorListenerAdapter {
    public final HydrogenActivity activity;
    public final Bitmap bitmap;

    public BitmapFadeAnimListener(HydrogenActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Showing a color now means the blur list was left, so every non-null blur item is
        // deselected.
        if (activity.pureColorShown) {
            BlurRadiusAdapter adapter = activity.blurRadiusAdapter;
            if (!CollectionUtils.isEmpty(adapter.items)) {
                for (BlurBitmapItem item : adapter.items) {
                    if (item == null) {
                        continue;
                    }
                    item.selected = false;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // Returning to a blur image means the color overlay is hidden and every color swatch
            // is deselected.
            ViewImageUtils.setVisibility(activity.pureColorImage, View.GONE);
            ColorPlateAdapter adapter = activity.colorPlateAdapter;
            if (!CollectionUtils.isEmpty(adapter.items)) {
                for (ColorPlateItem item : adapter.items) {
                    if (item == null) {
                        continue;
                    }
                    item.selected = false;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (activity.pureColorShown) {
            // A color bitmap goes into the overlay, which is made visible so it can fade in; a
            // blur bitmap replaces the blurView image directly.
            activity.pureColorImage.setImageBitmap(bitmap);
            ViewImageUtils.setVisibility(activity.pureColorImage, View.VISIBLE);
        } else {
            activity.blurView.setImageBitmap(bitmap);
        }
    }
}
