/*
 * Builds the list of blur strengths offered to the user. The activity's image is loaded at full
 * size through Glide, scaled by 0.1f, and blurred at nine radii from 5 to 45 in steps of 5. The
 * items are handed to blurRadiusAdapter on the UI thread, with the radius-25 entry preselected and
 * also stored as activity.selectedItem. If anything throws, the stack trace is printed and the
 * adapter is left unchanged.
 */
package app.hydrogen.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import java.util.ArrayList;
import java.util.List;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class BlurWallpaperTask implements Runnable {
    public final HydrogenActivity activity;

    public BlurWallpaperTask(HydrogenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FutureTarget<Bitmap> future = Glide.with(activity)
                    .asBitmap()
                    .load(activity.imageUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            Bitmap src = future.get();
            src = ViewImageUtils.scale(src, 0.1f);

            // Every radius is applied to the same downscaled source, so the nine bitmaps differ
            // only in blur strength.
            final Bitmap temp5 = ViewImageUtils.blur(src, 5);
            final Bitmap temp10 = ViewImageUtils.blur(src, 10);
            final Bitmap temp15 = ViewImageUtils.blur(src, 15);
            final Bitmap temp20 = ViewImageUtils.blur(src, 20);
            final Bitmap temp25 = ViewImageUtils.blur(src, 25);
            final Bitmap temp30 = ViewImageUtils.blur(src, 30);
            final Bitmap temp35 = ViewImageUtils.blur(src, 35);
            final Bitmap temp40 = ViewImageUtils.blur(src, 40);
            final Bitmap temp45 = ViewImageUtils.blur(src, 45);

            // This recycle must stay after the last blur call, because each of those calls reads
            // from src.
            src.recycle();
            final List<BlurBitmapItem> items = new ArrayList<>();
            items.add(new BlurBitmapItem(temp5, false));
            items.add(new BlurBitmapItem(temp10, false));
            items.add(new BlurBitmapItem(temp15, false));
            items.add(new BlurBitmapItem(temp20, false));
            // Radius 25 is the default. The same object is stored in the activity and placed in
            // the list, so both share its selected flag.
            activity.selectedItem = new BlurBitmapItem(temp25, true);
            items.add(activity.selectedItem);
            items.add(new BlurBitmapItem(temp30, false));
            items.add(new BlurBitmapItem(temp35, false));
            items.add(new BlurBitmapItem(temp40, false));
            items.add(new BlurBitmapItem(temp45, false));
            activity.blurView.post(new Runnable() {
                @Override
                public void run() {
                    // The list is assigned only inside the posted runnable, so the adapter changes
                    // and notifyDataSetChanged both happen on the main thread.
                    activity.blurRadiusAdapter.items = items;
                    activity.blurRadiusAdapter.notifyDataSetChanged();
                }
            });
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }
}
