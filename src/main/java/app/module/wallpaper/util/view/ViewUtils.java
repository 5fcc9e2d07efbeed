/*
 * Gathers view helpers for the hydrogen wallpaper editor screen. Some methods are inherited from
 * ViewImageUtils, and others pass calls on to WallpaperHelper for fitting, blurring and setting
 * the wallpaper, or to the status-bar utilities. Most methods only rename an inherited or outside
 * call and add no logic of their own.
 */
package app.module.wallpaper.util.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

import app.core.business.common.ui.statusbar.StatusBarColorUtil;
import app.core.common.net.api.ApiCallback;
import app.util.StatusBarUtil;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;

/**
 * 氢壁纸制作页的 View 工具(同 ViewImageUtils)
 */
public class ViewUtils extends ViewImageUtils {

    /**
     * 面板自己接住点击
     */
    public static void prepareView(View view) {
        initTouchTarget(view);
    }

    public static void layoutDragView(View view, int width, int height) {
        setLayoutParam(view, width, height);
    }

    public static void setViewVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static boolean isViewVisible(View view) {
        return isVisible(view);
    }

    /**
     * 缩放到铺满屏幕, blur 为 true 时再模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, boolean blur) {
        // The bitmap is always fitted to the screen first, with false as the third argument.
        // Blurring then works on the fitted copy, so with blur=false the result is just the fitted
        // bitmap.
        Bitmap scaled = WallpaperHelper.fitToScreen(context, bitmap, false);
        return blur ? WallpaperHelper.blurBitmap(context, scaled) : scaled;
    }

    /**
     * which: 0 锁屏, 1 桌面, 其他 桌面和锁屏
     */
    public static void setWallpaper(int which, Context context, Bitmap bitmap, ApiCallback callback) {
        // which and callback pass through unchanged, so the meaning of 0, 1 and other values is
        // decided by WallpaperHelper.
        WallpaperHelper.setWallpaper(which, context, bitmap, callback);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        StatusBarUtil.setTranslucentStatusBar(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarColorUtil.setStatusBarColor(activity, color);
    }
}
