/*
 * Sets a bitmap as the device wallpaper when run, then posts the outcome to the callback on the
 * thread of the supplied handler. On newer platform levels the mode picks which screens receive
 * the image and whether it is cropped to the screen size. Any exception thrown while setting turns
 * into an error report instead of a success, so exactly one of the two callback methods is posted
 * per run.
 */
package app.toast.image;

import app.util.AppUtils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;

public class WallpaperSetTask implements Runnable {

    public final Bitmap bitmap;

    public final Context context;

    public final Handler handler;

    public final int mode;

    public final WallpaperCallback callback;

    public WallpaperSetTask(Context ctx, int mode, Bitmap bm, Handler handler, WallpaperCallback callback) {

        this.context = ctx;
        this.mode = mode;
        this.bitmap = bm;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        
        try {
            WallpaperManager wpm = WallpaperManager.getInstance(context);

            // The width uses the smaller screen dimension and the height uses the screen height;
            // both feed the desired dimensions and the visible crop hint passed to the setBitmap
            // calls below.
            final int width = AppUtils.getMinScreenSize(context);
            final int height = AppUtils.getScreenHeight(context);

            wpm.suggestDesiredDimensions(width, height);

            // On API 24+, modes 0, 1 and 3 each target one screen: 0 is the lock screen cropped, 1
            // the home screen cropped, and 3 the home screen uncropped. Any other mode sets both
            // screens; for example, mode 2 on API 31+ makes two separate calls.
            if (Build.VERSION.SDK_INT >= 24 && (mode == 0 || mode == 1 || mode == 3)) {
                if (mode == 0) {
                    wpm.setBitmap(bitmap, new Rect(0, 0, width, height), false, WallpaperManager.FLAG_LOCK);
                } else if (mode == 3) {
                    wpm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                } else {
                    wpm.setBitmap(bitmap, new Rect(0, 0, width, height), false, WallpaperManager.FLAG_SYSTEM);
                }
            } else if (Build.VERSION.SDK_INT > 30) {
                wpm.setBitmap(bitmap, new Rect(0, 0, width, height), false, WallpaperManager.FLAG_LOCK);
                wpm.setBitmap(bitmap, new Rect(0, 0, width, height), false, WallpaperManager.FLAG_SYSTEM);
            } else if (Build.VERSION.SDK_INT >= 24) {
                wpm.setBitmap(bitmap, new Rect(0, 0, width, height), false, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            } else {
                // Below API 24 the mode is ignored and the single-argument overload is used, since
                // the overload taking flags needs API 24.
                wpm.setBitmap(bitmap);
            }

            // Success is posted only after every setBitmap call has returned, and a null callback
            // is tolerated here and in the error path.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });

        } catch (final Exception e) {
            e.printStackTrace();
            
            // The error is reported with a fixed message; the exception itself is only printed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError("未知异常");
                    }
                }
            });
        }
    }
}
