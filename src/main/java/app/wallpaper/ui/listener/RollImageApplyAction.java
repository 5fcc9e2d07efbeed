/*
 * After storage permission is granted, checks that external storage is mounted. It then resets the
 * shared PickerConfig, turns off cropping and opens the picker in multi-select mode limited to the
 * given count; without storage it shows a no-SD-card toast.
 */
package app.wallpaper.ui.listener;

import app.wallpaper.ui.ResourceIds;
import app.permission.PermissionRequester;
import app.db.model.PickerConfig;
import app.util.AppUtils;
import app.util.ExternalStorageUtils;

import com.rs.business.wallpaper.ui.RollImageWallpaperFragment;

public class RollImageApplyAction extends PermissionRequester {
    public final RollImageWallpaperFragment fragment;
    public final int count;

    public RollImageApplyAction(RollImageWallpaperFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onGranted() {
        if (!ExternalStorageUtils.isMounted()) {
            AppUtils.showToast(ResourceIds.photo_error_no_sdcard);
        } else {
            PickerConfig config = PickerConfig.getInstance();
            config.reset();
            config.enableCrop = false;
            int selectCount = count;
            // Unlike BallsApplyAction, multi-select is set for every count, including 1 or less.
            config.multiSelect = true;
            config.maxSelectCount = selectCount;
            PickerConfig.start(fragment.getContext(), fragment);
        }
    }

    @Override
    public void onDenied(String permission) {
    }
}
