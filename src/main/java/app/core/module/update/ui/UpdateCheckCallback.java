/*
 * Receives the result of an update check and decides whether to show the update dialog. An offer
 * counts only if its version code is above the installed one and its package name equals this
 * app's. With manualCheck false the dialog appears every time; with it true, the previous offer
 * and the last show time kept in preferences hold back repeats of the same version.
 */
package app.core.module.update.ui;

import app.core.common.net.api.model.AppUpdateInfo;
import app.core.common.net.api.ApiCallback;
import app.base.common.data.prefs.SpHelper;
import app.feature.update.dialog.DialogHelper;
import app.util.AppUtils;
import app.base.util.io.file.ops.FileUtils;

import android.content.Context;
import android.text.TextUtils;

import com.rs.business.abs.update.AppDownloadService;
import com.app.core.store.prefs.PrefsStore;

public final class UpdateCheckCallback implements ApiCallback {
    public final boolean manualCheck;
    public final Context context;

    public UpdateCheckCallback(boolean manualCheck, Context context) {
        this.manualCheck = manualCheck;
        this.context = context;
    }

    @Override
    public void onError(int code, String errorMessage) {
        // An error is handled like having no update, with the toast only when manualCheck is
        // false.
        if (!manualCheck) {
            AppUtils.showShortToast("已是最新版本");
        }
    }

    @Override
    public void onSuccess(Object versionInfo) {
        AppUpdateInfo info = (AppUpdateInfo) versionInfo;
        if (info != null && info.versionCode > AppUtils.getVersionCode() && TextUtils.equals(AppUtils.getPackageName(), info.packageName)) {
            if (!manualCheck) {
                DialogHelper.showUpdateDialog(context, info);
            } else {
                // The previous offer is read before the new one overwrites it, so the two version
                // codes can be compared.
                AppUpdateInfo old = SpHelper.getObject("setting_app_update", AppUpdateInfo.class);
                PrefsStore.putObject("setting_app_update", info);

                // A newer version is shown at once; the same version again only after its remind interval
                if (old == null || info.versionCode > old.versionCode) {
                    DialogHelper.showUpdateDialog(context, info);
                    PrefsStore.putLong("app_update_dialog_last_show_time", System.currentTimeMillis());
                } else if (old.versionCode == info.versionCode
                        && old.remindIntervalTime >= 0
                        && (System.currentTimeMillis() - PrefsStore.getLong("app_update_dialog_last_show_time")) > info.remindIntervalTime) {
                    // Example: with remindIntervalTime 3600000 and the dialog last shown 7200000
                    // ms ago, the gap exceeds the interval and the dialog appears again.
                    DialogHelper.showUpdateDialog(context, info);
                    PrefsStore.putLong("app_update_dialog_last_show_time", System.currentTimeMillis());
                }
            }
        } else {
            if (!manualCheck) {
                AppUtils.showShortToast("已是最新版本");
                if (info != null) {
                    // With no newer version, any APK already saved at the path derived from the
                    // download URL is deleted.
                    FileUtils.delete(AppDownloadService.getApkPath(info.downloadUrl));
                }
            }
        }
    }
}
