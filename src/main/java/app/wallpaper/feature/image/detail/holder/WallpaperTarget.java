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

import app.imageloader.core.request.target.ImageLoadCallback;
import app.imageloader.core.request.transition.ResourceCallback;
import app.main.base.common.tools.util.Utils;
import app.main.support.message.callback.MessageCallback;
import app.platform.device.rom.DialogHelper;
import app.popup.core.options.PopupOptions;

public class WallpaperTarget extends ImageLoadCallback {
    public final ImageDetailHolder holder;
    public final MessageCallback callback;

    public WallpaperTarget(ImageDetailHolder holder, MessageCallback callback) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable placeholder) {
        callback.onMessage("设置失败");
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable ResourceCallback resourceCallback) {
        // The resource must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        // Dismissed before both branches, so neither path leaves the progress dialog up.
        holder.progressDialog.dismiss();
        // Below API 24 the bitmap is cropped and applied at once. From 24 on, the user picks a
        // target in SetWallpaperTypeDialog, and the uncropped bitmap goes to WallpaperSetCallback.
        if (Build.VERSION.SDK_INT < 24) {
            Bitmap croppedBitmap;
            // With rotation on, the bitmap is turned 90 degrees before cropping, and the crop gets
            // the extra false argument.
            if (DialogHelper.isRotateEnabled()) {
                Bitmap bitmap1 = Utils.rotateBitmap(bitmap, 90);
                croppedBitmap = Utils.cropWallpaperBitmap(holder.context, bitmap1, false);
            } else {
                croppedBitmap = Utils.cropWallpaperBitmap(holder.context, bitmap);
            }
            holder.showLoading("设置中...");
            // Raised before the call so the holder is marked as busy while the wallpaper is
            // applied.
            holder.settingWallpaper = true;
            Utils.setWallpaper(android.app.WallpaperManager.FLAG_LOCK, holder.context, croppedBitmap, callback);
        } else {
            Context context = holder.context;
            PopupOptions options = new PopupOptions();
            // The dialog can't be closed by tapping outside, so it ends only through its own
            // buttons.
            options.dismissOnTouchOutside = false;
            options.hasShadowBg = false;
            options.autoFocus = true;
            BasePopupView popupView = new SetWallpaperTypeDialog(holder.itemView.getContext(), true, new WallpaperSetCallback(this, bitmap));
            popupView.LIL = options;
            popupView.IIJl();
        }
    }
}
