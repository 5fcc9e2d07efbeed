/*
 * Glide target that receives a loaded bitmap and either hands it straight to the callback or
 * applies it as the wallpaper in the background. The apply path wraps the bitmap in a Single and
 * maps it through WallpaperApplyFunction on the I/O scheduler. The result code then goes to
 * WallpaperSuccessHandler, or a throwable to WallpaperErrorHandler, on the main thread.
 */
package app.wallpaper.ui;

import app.core.common.net.api.ApiCallback;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import core.app.common.store.prefs.PrefsHelper;

public class WallpaperSetTask extends SimpleTarget {
    public final long startTime;
    /**
     * When true, the bitmap is only passed to the callback and no wallpaper is set.
     */
    public final boolean skipApply;
    public final ApiCallback callback;
    public final Context context;
    /**
     * Saved under wallpaper_last_lock once a resource arrives.
     */
    public final String prefKey;

    public WallpaperSetTask(long startTime, boolean skipApply, ApiCallback callback, Context context, String prefKey) {
        this.startTime = startTime;
        this.skipApply = skipApply;
        this.callback = callback;
        this.context = context;
        this.prefKey = prefKey;
    }

    @Override
    public void onResourceReady(@NonNull final Object resource, @Nullable Transition transition) {
        final Bitmap bitmap = (Bitmap) resource;
        long endTime = System.currentTimeMillis();

        if (skipApply) {
            if (callback != null) {
                callback.onSuccess(bitmap);
            }
        } else {
            final Context context = WallpaperSetTask.this.context;
            final ApiCallback temp = callback;
            // On the apply path, a null bitmap is reported as a failure at once, without starting
            // the Single.
            if (bitmap == null) {
                if (temp != null) {
                    temp.onError(-1, "壁纸设置失败");
                }
            } else {
                long applyStart = System.currentTimeMillis();
                ObjectHelper.requireNonNull(bitmap, "The item is null");
                SingleJust just = new SingleJust<>(bitmap);
                WallpaperApplyFunction mapper = new WallpaperApplyFunction(context);
                ObjectHelper.requireNonNull(mapper, "mapper is null");
                // Apply the wallpaper off the main thread, report the result on it
                new SingleMap<>(just, mapper)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WallpaperSuccessHandler(applyStart, temp), new WallpaperErrorHandler(temp));
            }
        }
        // Runs on every branch, including the null-bitmap failure, and before the background apply
        // finishes, so the key is saved whether or not setting succeeds.
        PrefsHelper.putString("wallpaper_last_lock", prefKey);
    }
}
