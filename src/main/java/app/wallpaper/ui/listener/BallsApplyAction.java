/*
 * Runs once storage permission is granted. If external storage is mounted, it configures the
 * shared PickerConfig instance from the requested count and starts the picker from the fragment;
 * otherwise it shows a no-SD-card toast.
 */
package app.wallpaper.ui.listener;

import app.wallpaper.ui.ResourceIds;
import app.permission.PermissionRequester;
import app.db.model.PickerConfig;
import app.util.AppUtils;
import app.util.ExternalStorageUtils;

import com.rs.business.wallpaper.ui.BallsWallpaperFragment;

public class BallsApplyAction extends PermissionRequester {
    public final BallsWallpaperFragment fragment;
    public final int count;

    public BallsApplyAction(BallsWallpaperFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onGranted() {
        if (!ExternalStorageUtils.isMounted()) {
            AppUtils.showToast(ResourceIds.photo_error_no_sdcard);
        } else {
            PickerConfig config = PickerConfig.getInstance();
            // The config is a shared instance, so it is reset before the fields below are set;
            // this drops values left by an earlier picker launch.
            config.reset();
            config.enableCrop = false;
            int selectCount = count;
            // A count of 1, 0 or less gives single selection; a count of 3 allows multi-select of
            // up to 3 images.
            if (selectCount <= 1) {
                config.multiSelect = false;
            } else {
                config.multiSelect = true;
                config.maxSelectCount = selectCount;
            }
            PickerConfig.start(fragment.getContext(), fragment);
        }
    }

    @Override
    public void onDenied(String permission) {
    }
}
