/*
 * Turns a loaded bitmap into the wallpaper for the chosen target, in a fixed order of steps.
 * First, when rotation is enabled, it rotates by 90 degrees and fits the result to the screen.
 * Next it scales to the screen unless the choice is 3, and applies blur when the dialog's blur
 * flag is set. Last it records wallpaperPending and calls WallpaperHelper with the target's
 * callback.
 */
package app.wallpaper.feature.image.detail.holder;

import android.graphics.Bitmap;

import com.rs.bs.img.detail.dialog.SetWallpaperTypeDialog;

import app.widget.popup.dialog.DialogHelper;
import app.popup.wallpaper.listener.WallpaperCallback;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;

public class WallpaperSetCallback implements WallpaperCallback {
    public final WallpaperTarget target;
    public final Bitmap bitmap;

    public WallpaperSetCallback(WallpaperTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void setWallpaperType(int which, String filter) {
        target.holder.showLoading("设置中...");
        Bitmap processed = bitmap;
        // Rotation comes first, so later scaling works on the turned image. For example, a
        // 3000x1000 bitmap becomes 1000x3000 before fitting.
        if (DialogHelper.isRotateEnabled()) {
            Bitmap bm = WallpaperHelper.rotate(bitmap, 90);
            processed = WallpaperHelper.fitToScreen(
                    target.holder.context, bm, false);
        }
        // Choice 3 skips this step and keeps the bitmap at its current size.
        if (which != 3) {
            processed = WallpaperHelper.scaleToScreen(
                    target.holder.context, processed);
        }
        if (SetWallpaperTypeDialog.blurEnabled) {
            processed = WallpaperHelper.blur(processed,
                    SetWallpaperTypeDialog.blurRadius);
        }
        target.holder.wallpaperPending = which != 0;
        WallpaperHelper.setWallpaper(which, target.holder.context, processed, target.callback);
    }
}
