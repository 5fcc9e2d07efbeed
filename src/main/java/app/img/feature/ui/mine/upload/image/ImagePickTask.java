/*
 * Runs once a permission request has been answered. If it is granted and external storage is
 * mounted, it resets the picker config, sets its options and opens the picker for the fragment. If
 * storage is missing, it shows an error toast. A denial does nothing.
 */
package app.img.feature.ui.mine.upload.image;

import app.permission.PermissionRequester;
import app.db.model.PickerConfig;
import app.util.ExternalStorageUtils;
import app.util.AppUtils;
import app.db.model.ResourceIds;

import com.rs.bs.img.mine.upload.image.UploadImageFragment;

/**
 * 图片选择任务
 */
public class ImagePickTask extends PermissionRequester {

    public final UploadImageFragment fragment;
    public final int requestCode;

    public ImagePickTask(UploadImageFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        // 权限已授予，执行图片选择操作
        if (!ExternalStorageUtils.isMounted()) {
            // 显示SD卡错误提示
            AppUtils.showToast(ResourceIds.photo_error_no_sdcard);
        } else {
            // SD卡可用，配置并启动图片选择器
            final PickerConfig config = PickerConfig.getInstance();
            // The config comes from getInstance, so reset clears options left over from earlier
            // use before the new ones are set.
            config.reset();
            config.enableCrop = false;
            config.showCamera = true;
            // The requestCode given to the constructor serves as the maximum selection count, so a
            // value of 2 lets the user pick up to two images.
            config.maxSelectCount = requestCode;
            PickerConfig.start(fragment.getContext(), fragment);
        }
    }

    @Override
    public void onDenied(String message) {
        // 权限被拒绝
    }

}
