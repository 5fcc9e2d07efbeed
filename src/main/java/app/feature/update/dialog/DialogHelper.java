/*
 * Wraps the app-update flow and the night-mode switch in static calls. checkUpdate queries the
 * update endpoint and hands the parsed AppUpdateInfo to an UpdateCheckCallback, and
 * showUpdateDialog displays such info. installApk passes a downloaded package to the system
 * installer. setNightMode stores the mode before applying it, so the saved and active values
 * agree.
 */
package app.feature.update.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import app.base.common.data.prefs.SpHelper;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.model.AppUpdateInfo;
import app.core.module.update.ui.UpdateCheckCallback;
import app.core.module.update.ui.UpdateDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用更新（检查、弹窗、安装）与深色模式设置
 */
public class DialogHelper {

    /**
     * 向服务器查询新版本（请求带上当前版本号 vc），结果交给 UpdateCheckCallback
     */
    public static void checkUpdate(Context context, boolean manualCheck) {
        // The query carries only the package name; manualCheck goes to the callback, not to the
        // server.
        Map<String, String> params = new HashMap<>();
        params.put("packageName", context.getPackageName());
        ApiClient.getObject(ApiConfig.buildUrl("/app/update/v1/check"), params, AppUpdateInfo.class,
                new UpdateCheckCallback(manualCheck, context));
    }

    public static void showUpdateDialog(Context context, AppUpdateInfo info) {
        new UpdateDialog(context, info).show();
    }

    /**
     * 交给系统安装器安装（文件经 FileProvider 共享）
     */
    public static void installApk(Context context, String apkPath) {
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 切换深色模式并保存，下次启动时由 App 恢复
     */
    public static void setNightMode(int mode) {
        SpHelper.putInt("night_mode", mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
