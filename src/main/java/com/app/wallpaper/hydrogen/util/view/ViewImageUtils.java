/*
 * Adds wallpaper-editor helpers on top of ViewUtils: shrinking a bitmap by a ratio, blurring it
 * through WallpaperHelper, sizing a view, and handing a saved image file to the system's
 * attach-data chooser. Every method is static and keeps no state.
 */
package com.app.wallpaper.hydrogen.util.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.base.common.util.view.ext.ViewUtils;

import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import app.widget.ViewLayoutUtil;

import java.io.File;

/**
 * 氢壁纸制作页用到的图片和 View 工具
 */
public class ViewImageUtils extends ViewUtils {

    /**
     * 按比例缩放图片, 如 0.1f 缩成十分之一
     */
    public static Bitmap scale(Bitmap bitmap, float ratio) {
        // The int cast floors each side and the max keeps it at least 1, because
        // createScaledBitmap rejects a zero size; e.g. a 5x1000 bitmap at 0.1f becomes 1x100.
        int width = Math.max(1, (int) (bitmap.getWidth() * ratio));
        int height = Math.max(1, (int) (bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap blur(Bitmap bitmap, int radius) {
        return WallpaperHelper.blur(bitmap, radius);
    }

    /**
     * 设置宽高, -3 保持原值
     */
    public static void setLayoutParam(View view, int width, int height) {
        ViewLayoutUtil.setSize(view, width, height);
    }

    /**
     * 用系统的"设置为"选择器打开保存好的图片(设为壁纸、头像等)
     */
    public static void setWallpaperFromFile(Activity activity, String path) {
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus .fileprovider, and the file must lie under one of its configured paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // The receiving app can read the content URI only because of this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "设置为"));
    }
}
