/*
 * Reports an update APK download in the service's notification and, when it finishes, opens the
 * installer only if the file's signature matches the running app. All three callbacks use
 * notification id 32, so each update replaces the same notification. Both success and failure end
 * by stopping the service.
 */
package app.core.module.update.ui;

import app.base.app.resources.ResourceIds;
import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import app.feature.update.dialog.DialogHelper;
import app.base.util.io.file.ops.FileUtils;

import com.rs.business.abs.update.AppDownloadService;

public class DownloadNotifier implements DownloadCallback {
    public final AppDownloadService service;
    public final String apkPath;

    public DownloadNotifier( AppDownloadService service,  String apkPath) {
        this.service = service;
        this.apkPath = apkPath;
    }

    @Override
    public void onSuccess(DownloadTask downloadTask) {
        // An APK whose signature does not match is not installed, and nothing tells the user.
        if (ApkSignatureUtils.isSignatureMatch(apkPath)) {
            DialogHelper.installApk(service, apkPath);
        }

        if (service.notificationManager != null) {
            // Success removes the notification, while failure keeps it with a failure message.
            service.notificationManager.cancel(32);
        }
        service.stopSelf();
    }

    @Override
    public void onFailure(DownloadTask downloadTask, String e) {
        if (service.notificationManager != null
                && service.notificationBuilder != null) {
            service.notificationBuilder.setContentText(service.getString(app.common.res.ids.StringRes2.update_download_failed));
            service.notificationManager.notify(32, service.notificationBuilder.build());
        }
        service.stopSelf();
    }

    @Override
    public void onProgress(DownloadTask downloadTask, float progress, long totalSize) {
        if (service.notificationManager != null
                && service.notificationBuilder != null) {
            // progress is a fraction: 0.25 of 8000000 bytes shows the formatted sizes of 2000000
            // and 8000000, and sets the bar to 25 of 100.
            String sizeText = FileUtils.formatSize((long) (progress * totalSize)) + "/" + FileUtils.formatSize(totalSize);
            service.notificationBuilder.setContentText(sizeText);
            service.notificationBuilder.setProgress(100, (int) (progress * 100), false);
            service.notificationManager.notify(32, service.notificationBuilder.build());
        }
    }

}
