/*
 * Non-cancelable dialog that shows an update's title and text with cancel and confirm buttons. On
 * creation it checks the APK path derived from the download URL: a present file with a matching
 * signature turns confirm into an install button, otherwise the file is deleted and confirm starts
 * a download. UpdateButtonListener reads versionInfo from this dialog when it starts the download.
 */
package app.core.module.update.ui;

import app.base.app.resources.StyleRes;
import app.base.app.resources.LayoutRes2;
import app.base.app.resources.ResourceIds;
import app.base.app.resources.ViewIds;
import app.core.common.net.api.model.AppUpdateInfo;
import app.base.util.io.file.ops.FileUtils;
import image.widget.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rs.business.abs.update.AppDownloadService;

public class UpdateDialog extends BaseDialog {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    public AppUpdateInfo versionInfo;

    public UpdateDialog( @NonNull Context context, AppUpdateInfo versionInfo) {
        super(context, StyleRes.CustomDialog);
        this.versionInfo = versionInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.common.res.ids.LayoutIds.base_update_dialog_app_download);

        // A transparent window lets the layout's own background set the dialog's shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key does not close it; only the two buttons do.
        setCancelable(false);

        titleView = findViewById(ViewIds.title);
        messageView = findViewById(ViewIds.message);
        cancelButton = findViewById(ViewIds.left_button);
        confirmButton = findViewById(ViewIds.right_button);

        titleView.setText(versionInfo.title);
        messageView.setText(versionInfo.content);

        String apkPath = AppDownloadService.getApkPath(versionInfo.downloadUrl);
        // An already downloaded APK signed like this app can be installed right away
        boolean install = FileUtils.isFileExists(apkPath) && ApkSignatureUtils.isSignatureMatch(apkPath);
        cancelButton.setVisibility(View.VISIBLE);
        if (install) {
            confirmButton.setText(getContext().getString(app.common.res.ids.StringRes2.update_install_apk));
        } else {
            confirmButton.setText(getContext().getString(app.common.res.ids.StringRes2.update_download_behind));
            // Removes a file that failed the check, so it is never offered for install later.
            FileUtils.delete(apkPath);
        }

        cancelButton.setOnClickListener(new DismissListener(this));
        confirmButton.setOnClickListener(new UpdateButtonListener(this, install, apkPath));
    }
}
