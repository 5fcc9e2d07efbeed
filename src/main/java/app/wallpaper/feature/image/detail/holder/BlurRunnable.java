/*
 * Blurs a new bitmap for the image detail background and cross-fades it in. run builds a drawable
 * from the previous blurred bitmap and stores the new blur on the activity reached through the
 * owner. It then posts the image swap to the background view's queue.
 */
package app.wallpaper.feature.image.detail.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import com.rs.bs.img.detail.image.BitmapCallback;
import com.rs.bs.img.detail.image.ImageDetailActivity;

public class BlurRunnable implements Runnable {
    public final BitmapCallback owner;
    public final Bitmap bitmap;

    public BlurRunnable(BitmapCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    // Cross-fades the previous blurred background into a freshly blurred copy of the bitmap.
    @Override
    public void run() {
        // With no earlier blur, a transparent drawable serves as the starting layer of the fade.
        Drawable oldDrawable = owner.activity.bitmap == null ? owner.activity.getResources().getDrawable(android.R.color.transparent) : new BitmapDrawable(owner.activity.getResources(), owner.activity.bitmap);
        // The stored bitmap is replaced before the posted fade runs, so the next run fades from
        // this one. The blur radius passed is 25.
        owner.activity.bitmap = WallpaperHelper.blur(bitmap, 25);
        Drawable newDrawable = new BitmapDrawable(owner.activity.getResources(), owner.activity.bitmap);
        final Drawable[] layers = {oldDrawable, newDrawable};
        // post queues the drawable swap on the view's UI thread, where setImageDrawable must run.
        owner.activity.blurBackground.post(new Runnable() {
            @Override
            public void run() {
                TransitionDrawable newDrawable = new TransitionDrawable(layers);
                newDrawable.setCrossFadeEnabled(true);
                // The transition lasts 400 ms, and cross-fade makes the old layer fade out while
                // the new one fades in.
                newDrawable.startTransition(400);
                owner.activity.blurBackground.setImageDrawable(newDrawable);
            }
        });
    }
}
