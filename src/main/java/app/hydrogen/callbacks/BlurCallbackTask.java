/*
 * Produces one blurred copy of the activity's image at a given radius and hands it to an
 * ApiCallback. The image is loaded synchronously through Glide, shrunk to a tenth, then blurred.
 * Both the result and any error are posted through blurView, so the callback runs on the main
 * thread.
 */
package app.hydrogen.callbacks;

import android.graphics.Bitmap;

import app.core.common.net.api.ApiCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class BlurCallbackTask implements Runnable {
    public final HydrogenActivity activity;
    public final ApiCallback callback;
    public final int radius;

    public BlurCallbackTask(HydrogenActivity activity, int radius, ApiCallback callback) {
        this.activity = activity;
        this.radius = radius;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            FutureTarget<Bitmap> future = Glide.with(activity)
                    .asBitmap()
                    .load(activity.imageUrl)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // get() blocks until the load completes, so this must run off the main thread; load
            // failures arrive as exceptions caught below.
            Bitmap src = future.get();
            final int rds = this.radius;
            src = ViewImageUtils.scale(src, 0.1f);
            final Bitmap blurred = ViewImageUtils.blur(src, rds);
            activity.blurView.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(blurred);
                    // pureColorShown is cleared after the callback, so later selections treat the
                    // preview as showing a blur image.
                    activity.pureColorShown = false;
                }
            });
        } catch (final Throwable t) {
            t.printStackTrace();
            activity.blurView.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("未知错误");
                }
            });
        }
    }
}
