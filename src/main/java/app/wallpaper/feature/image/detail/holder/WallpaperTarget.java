/*
 * Receives the bitmap that Glide loaded when a wallpaper is set from an image detail holder. A
 * failed load reports an error through the callback. On success the holder's loading popup is
 * dismissed. Below API 24 the bitmap is fitted to the screen and set directly with FLAG_LOCK, and
 * from API 24 on a type-choice dialog is shown that carries the bitmap to WallpaperSetCallback.
 */
package app.wallpaper.feature.image.detail.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.bs.img.detail.dialog.SetWallpaperTypeDialog;
import com.rs.bs.img.detail.image.ImageDetailHolder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import app.core.common.net.api.ApiCallback;
import app.widget.popup.dialog.DialogHelper;
import com.lxj.xpopup.core.PopupInfo;

public class WallpaperTarget extends SimpleTarget {
    public final ImageDetailHolder holder;
    public final ApiCallback callback;

    public WallpaperTarget(ImageDetailHolder holder, ApiCallback callback) {
        // Integer.MIN_VALUE is Glide's original-size marker, so the image arrives at its full
        // resolution.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        callback.onError("设置失败");
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition resourceCallback) {
        // The cast requires the request to have been built as a bitmap load, since any other
        // resource type throws here.
        Bitmap bitmap = (Bitmap) resource;
        holder.loadingPopup.dismiss();
        if (Build.VERSION.SDK_INT < 24) {
            Bitmap croppedBitmap;
            // With rotation enabled the bitmap is turned 90 degrees and fitted to the screen.
            // Otherwise it is scaled to the screen without rotation.
            if (DialogHelper.isRotateEnabled()) {
                Bitmap rotated = WallpaperHelper.rotate(bitmap, 90);
                croppedBitmap = WallpaperHelper.fitToScreen(holder.context, rotated, false);
            } else {
                croppedBitmap = WallpaperHelper.scaleToScreen(holder.context, bitmap);
            }
            holder.showLoading("设置中...");
            // The pending flag and a new loading popup are set before setWallpaper starts, and the
            // result then goes to the same callback used for load failures.
            holder.wallpaperPending = true;
            WallpaperHelper.setWallpaper(android.app.WallpaperManager.FLAG_LOCK, holder.context, croppedBitmap, callback);
        } else {
            Context context = holder.context;
            PopupInfo options = new PopupInfo();
            // The dialog can't be dismissed by tapping outside it and draws no shadow background.
            options.isDismissOnTouchOutside = false;
            options.hasShadowBg = false;
            // The uncropped bitmap and this target go to WallpaperSetCallback, which handles
            // whatever the dialog chooses.
            BasePopupView popupView = new SetWallpaperTypeDialog(holder.itemView.getContext(), true, new WallpaperSetCallback(this, bitmap));
            popupView.popupInfo = options;
            popupView.show();
        }
    }
}
