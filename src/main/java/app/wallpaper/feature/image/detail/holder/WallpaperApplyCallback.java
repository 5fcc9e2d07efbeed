/*
 * Applies the wallpaper once the user picks a target in the set-wallpaper dialog. For choice 3 it
 * takes the image shown in the photo view; otherwise it captures the rendered
 * makeWallpaperContainer. It optionally blurs the bitmap and hands it to WallpaperHelper with the
 * stored callback. It calls showLoading first and records wallpaperPending, which
 * WallpaperResultCallback reads to decide how to close the popup.
 */
package app.wallpaper.feature.image.detail.holder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.rs.bs.img.detail.dialog.SetWallpaperTypeDialog;
import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.popup.wallpaper.listener.WallpaperCallback;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import app.core.common.net.api.ApiCallback;
import com.base.common.util.view.ext.ViewUtils;

public class WallpaperApplyCallback implements WallpaperCallback {
    public final ImageDetailHolder holder;
    public final ApiCallback callback;

    public WallpaperApplyCallback(ImageDetailHolder holder, ApiCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void setWallpaperType(int which, String filter) {
        holder.showLoading("设置中...");
        Bitmap bitmap = null;
        if (which == 3) {
            Drawable drawable = holder.photoView.getDrawable();
            if (drawable == null) {
                // A missing drawable leaves bitmap null, and that null is passed on unchanged to
                // blur (if enabled) and to setWallpaper.
                bitmap = null;
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                // Any other drawable type is drawn into a new ARGB_8888 bitmap at its intrinsic
                // size. Bitmap.createBitmap throws if either size is 0 or less, as with drawables
                // that report -1.
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        } else {
            bitmap = ViewUtils.captureView(holder.makeWallpaperContainer);
        }
        if (SetWallpaperTypeDialog.blurEnabled) {
            bitmap = WallpaperHelper.blur(bitmap, SetWallpaperTypeDialog.blurRadius);
        }
        // Any choice except 0 marks the result as pending. WallpaperResultCallback then dismisses
        // the popup at once and moves the task to the back.
        holder.wallpaperPending = which != 0;
        WallpaperHelper.setWallpaper(which, holder.context, bitmap, callback);
    }
}
