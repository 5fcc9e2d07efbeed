/*
 * Dispatches taps on the image detail menu by action type. The actions are: show the bottom list,
 * search by the cover picture, crop after a storage-permission request, toggle the rotate/stretch
 * wallpaper preference, open the large image through WallpaperApi, or clear its cache. Only the
 * toggle changes the tapped icon and title, and only the toggle makes onAction return true. Any
 * other type, including 5, does nothing and returns false.
 */
package app.wallpaper.feature.image.detail.holder;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.bs.img.detail.image.ImageDetailHolder;
import com.rs.bs.img.search.bypic.PicSearchActivity;

import app.widget.popup.dialog.DialogHelper;
import app.detail.video.menu.IconTextAction;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.permission.PermissionHelper;
import app.wallpaper.feature.image.R;
import com.app.base.data.prefs.Prefs;

public class ImageMenuListener implements IconTextAction {
    public final ImageDetailHolder holder;

    public ImageMenuListener(ImageDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onAction(int type, ImageView icon, TextView title) {
        boolean show = false;
        switch (type) {
            case 1:
                ImageDetailHolder.showBottomList(holder);
                break;
            case 2:
                PicSearchActivity.start(holder.context,
                        holder.item.getCoverUrl());
                break;
            case 3:
                if (holder.context instanceof Activity
                        && holder.item != null
                        && !TextUtils.isEmpty(holder.item.getLargeUrl())) {
                    // Both storage permissions are requested, and CropImageAction receives the
                    // grant or denial. The guards above ensure its onGranted gets an Activity
                    // context and a non-empty large URL.
                    PermissionHelper.getInstance().requestActivityPermissions(((Activity) holder.context),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, new CropImageAction(holder));
                }
                break;
            case 4:
                // Writes the negation of the current setting, so each tap flips it. The branch
                // below queries isRotateEnabled again after the write to choose which action the
                // item offers next.
                Prefs.putBoolean("wide_image_set_wallpaper_rotate", ! DialogHelper.isRotateEnabled());
                if (DialogHelper.isRotateEnabled()) {
                    icon.setImageResource(R.drawable.ic_stretch);
                    title.setText("设置壁纸拉伸");
                } else {
                    icon.setImageResource(R.drawable.ic_rotate);
                    title.setText("设置壁纸旋转");
                }
                show = true;
                break;
            case 6:
                WallpaperApi.instance.openHydrogen(holder.context, holder.item.getLargeUrl());
                break;
            case 7:
                WallpaperApi.instance.clearCache(holder.itemView.getContext());
                break;
        }
        return show;
    }
}
