/*
 * Handles the update dialog's confirm button: it either opens the installer for an APK the dialog
 * has already checked or starts a background download of the offered version. When the dialog's
 * context resolves to an Activity, the download waits until storage read and write permission is
 * granted; otherwise it starts at once. The dialog is dismissed on every click, before any
 * permission result arrives.
 */
package app.core.module.update.ui;

import app.base.app.resources.DrawableIds;
import app.base.app.resources.ResourceIds;
import app.util.AppUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.feature.update.dialog.DialogHelper;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.rs.business.abs.update.AppDownloadService;

public class UpdateButtonListener implements View.OnClickListener {
    public final UpdateDialog dialog;
    /**
     * Set by UpdateDialog only when the file at apkPath exists and its signature matches the app.
     */
    public final boolean installOnClick;
    public final String apkPath;

    public UpdateButtonListener(UpdateDialog dialog, boolean installOnClick, String apkPath) {
        this.dialog = dialog;
        this.installOnClick = installOnClick;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(View view) {
        if (installOnClick) {
            DialogHelper.installApk(dialog.getContext(), apkPath);
        } else {
            Activity activity = AppUtils.getActivity(dialog.getContext());
            // Without an Activity there is nothing to request permissions through, so the download
            // starts without asking.
            if (activity == null) {
                AppUtils.showShortToast(dialog.getContext().getString(app.common.res.ids.StringRes2.update_start_download_app));
                AppDownloadService.startDownload(dialog.getContext(), dialog.versionInfo.title, dialog.versionInfo.downloadUrl, app.common.res.ids.DrawableResources.ic_download_black);
            } else {
                PermissionHelper.getInstance().requestActivityPermissions(
                        activity,
                        new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        new PermissionRequester() {
                            @Override
                            public void onGranted() {
                                AppUtils.showShortToast(dialog.getContext().getString(app.common.res.ids.StringRes2.update_start_download_app));
                                AppDownloadService.startDownload(dialog.getContext(), dialog.versionInfo.title, dialog.versionInfo.downloadUrl, app.common.res.ids.DrawableResources.ic_download_black);
                            }

                            @Override
                            public void onDenied(String s) {
                                // On denial the download is not started, and the dialog has
                                // already been dismissed.
                                AppUtils.showShortToast("请先授权");
                            }
                        });
            }
        }
        dialog.dismiss();
    }
}
