/*
 * Static wallpaper helpers that keep no state between calls. setWallpaper hands a bitmap to
 * WallpaperManager on an io thread and reports to an optional ApiCallback on the main thread.
 * blur, rotate and fitToScreen build transformed bitmaps, and blurBitmap and scaleToScreen call
 * blur and fitToScreen with fixed arguments. The last two helpers look for a pinned launcher
 * shortcut by id and open this app's system details screen.
 */
package app.wallpaper.base.util.image.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 壁纸图片工具: 设置壁纸、模糊、桌面快捷方式
 */
public class WallpaperHelper {

    /**
     * 在后台把图片设为壁纸, 结果在主线程回调
     *
     * @param which 0 锁屏, 1 桌面, 3 桌面(原图), 其他 桌面和锁屏
     */
    public static void setWallpaper(final int which, final Context context, final Bitmap bitmap, final ApiCallback callback) {
        // subscribeOn runs the callable on the io scheduler, and observeOn delivers both outcomes
        // on the main thread; any exception from setBitmap ends in the error branch.
        Single.fromCallable(() -> {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            // which picks the target: 0 sets only the lock screen, 1 and 3 set only the home
            // screen, and any other value, for example 2, sets both.
            if (which == 0) {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } else if (which == 1 || which == 3) {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            }
            // The 200 only gives the Single a value to emit; the success branch ignores it and
            // passes null.
            return 200;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }, e -> {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(-1, "壁纸设置失败");
                    }
                });
    }

    /**
     * 模糊图片: 缩小 radius 倍后再放大回原尺寸
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        // A null bitmap or a radius of 0 or 1 returns the input object itself, not a copy.
        if (bitmap == null || radius <= 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: 1080 x 1920 with radius 25 shrinks to 43 x 76 by integer division, then scales
        // back up with filtering, which smears detail; Math.max keeps a side at 1 when it is
        // shorter than radius.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / radius), Math.max(1, height / radius), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * 锁屏壁纸用的模糊图
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // context is unused; the blur radius is fixed at 25.
        return blur(bitmap, 25);
    }

    /**
     * "换壁纸"桌面快捷方式是否已固定到桌面
     */
    public static boolean isShortcutCreated() {
        // Only pinned shortcuts are listed, and a match needs exactly the id string below.
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(AppUtils.context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if ("智能壁纸".equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开本应用的系统设置页(授予桌面快捷方式权限)
     */
    public static void openShortcutSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a non-Activity context, such as the application context, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 旋转图片(宽图设壁纸的"旋转"方式)
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 缩放到刚好铺满屏幕; crop 为 true 时再从中间裁出屏幕大小
     */
    public static Bitmap fitToScreen(Context context, Bitmap bitmap, boolean crop) {
        if (bitmap == null) {
            return null;
        }
        int screenWidth = AppUtils.getMinScreenSize(context);
        int screenHeight = AppUtils.getScreenHeight(context);
        // The larger ratio makes both sides cover the screen. Example: screen 1080 x 2340 and
        // image 2000 x 1000 give max(0.54, 2.34) = 2.34, so the image becomes 4680 x 2340.
        float scale = Math.max(screenWidth * 1f / bitmap.getWidth(), screenHeight * 1f / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (!crop) {
            return scaled;
        }
        // min keeps the crop inside the scaled bitmap if rounding left a side short; the offsets
        // center it, 1800 and 0 in the example above.
        int cropWidth = Math.min(screenWidth, width);
        int cropHeight = Math.min(screenHeight, height);
        return Bitmap.createBitmap(scaled, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * 缩放并裁成屏幕大小
     */
    public static Bitmap scaleToScreen(Context context, Bitmap bitmap) {
        return fitToScreen(context, bitmap, true);
    }
}
