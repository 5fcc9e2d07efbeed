/*
 * Sets a bitmap as the device wallpaper and maps it to a result code: 200 once a set call
 * completes, -1 otherwise. WallpaperSetTask runs it on the I/O scheduler, and
 * WallpaperSuccessHandler reads the code.
 */
package app.wallpaper.ui;

import app.util.AppUtils;
import io.reactivex.functions.Function;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import core.app.common.store.prefs.PrefsHelper;

public class WallpaperApplyFunction implements Function {
    public final Context context;

    public WallpaperApplyFunction(Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Bitmap bitmap = (Bitmap) o;
        // Stays -1 if the context is null or the fallback retry also fails.
        Integer result = -1;
        Context context = this.context;

        if (context != null) {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            try {
                // Processing is skipped only when this pref equals 112; when the pref is unset,
                // the default 111 applies and the bitmap is processed.
                if (112 != PrefsHelper.getInt("wallpaper_image_show_mode", 111)) {
                    bitmap = AppUtils.processBitmap(null, bitmap);
                }
                // 0: lock screen only, 1: home screen only, otherwise both
                int type = PrefsHelper.getInt("wallpaper_set_type", 2);
                // Types 0 and 1 need the flag overload from API 24 (N); other types fall through
                // to the branches below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (type == 0 || type == 1)) {
                    if (type == 0) {
                        wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    } else {
                        wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    }

                } else if (Build.VERSION.SDK_INT > 30) {
                    wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                } else if (Build.VERSION.SDK_INT >= 24) {
                    wm.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                } else {
                    wm.setBitmap(bitmap);
                }

                result = 200;
            } catch (Throwable e) {
                // Any throwable, even from processing or the prefs, triggers one plain setBitmap
                // retry; if processBitmap threw, the retry uses the unprocessed bitmap.
                e.printStackTrace();
                try {
                    wm.setBitmap(bitmap);
                    result = 200;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }
}
