/*
 * Runs a started-only Service that downloads an APK from a URL passed in through Intent extras.
 * startDownload packs the URL, icon and app name into an Intent, and onStartCommand reads them
 * back. It posts a progress notification on its own channel, builds a DownloadTask aimed at the
 * path from getApkPath, queues it on a new DownloadManager's TaskQueue and registers a
 * DownloadNotifier as that task's callback. The notification builder and manager are kept in
 * fields, and both stay null until a command with a URL arrives.
 */
package com.rs.business.abs.update;

import app.download.task.DownloadManager;
import app.download.task.DownloadTask;
import app.download.task.TaskQueue;
import app.util.AppUtils;
import app.base.app.resources.ResourceIds;
import app.core.module.update.ui.DownloadNotifier;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.io.File;

public class AppDownloadService extends Service {
    /**
     * Assigned only inside onStartCommand, and only when the notification service was obtained;
     * otherwise it stays null.
     */
    public NotificationCompat.Builder notificationBuilder = null;
    public NotificationManager notificationManager = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be used through startService.
        return null;
    }

    /**
     * Does nothing on a null context; the three extra keys must match the ones onStartCommand
     * reads back.
     */
    public static void startDownload(Context context, String appName, String downloadUrl, @DrawableRes int iconRes) {
        if (context == null) return;
        Intent downloadIntent = new Intent(context, AppDownloadService.class);
        downloadIntent.putExtra("download_apk_url", downloadUrl);
        downloadIntent.putExtra("notice_icon", iconRes);
        downloadIntent.putExtra("download_app_name", appName);
        context.startService(downloadIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent or one without the URL extra goes straight to the base implementation, so
        // no notification is posted and no task is queued.
        if (intent == null || !intent.hasExtra("download_apk_url")) return super.onStartCommand(intent, flags, startId);

        String appName = intent.getStringExtra("download_app_name");
        // Falls back to 0 when the caller gave no icon, and that value is then used for both the
        // small and large notification icons.
        int noticeLogo = intent.getIntExtra("notice_icon", 0);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            // Notification channels exist only from Android O on; creating a channel again with
            // the same id on later commands is accepted by the platform.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("app_update_channel", "App新版本下载", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("显示App更新下载进度");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
            }

            // The channel id here must equal the one registered above. The progress bar starts
            // determinate at 0 of 100.
            notificationBuilder = new NotificationCompat.Builder(this, "app_update_channel")
                    .setContentTitle(TextUtils.isEmpty(appName) ? getString(app.common.res.ids.StringRes2.update_downloading) : "正在下载" + appName)
                    .setContentText(getString(app.common.res.ids.StringRes2.update_wait_download))
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setAutoCancel(true)
                    .setSmallIcon(noticeLogo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), noticeLogo))
                    .setVibrate(new long[]{0L})
                    .setSound(null)
                    .setProgress(100, 0, false);
            // The fixed id 32 means each new download replaces the same notification instead of
            // adding another.
            notificationManager.notify(32, notificationBuilder.build());
        }

        String url = intent.getStringExtra("download_apk_url");
        // Same URL gives the same file name, because the name is derived from the URL's md5.
        String apkPath = getApkPath(url);
        DownloadManager downloadManager = new DownloadManager();
        DownloadTask.TaskBuilder taskBuilder = new DownloadTask.TaskBuilder();
        // Validation happens after the notification was posted, so an empty URL or path throws out
        // of onStartCommand.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        taskBuilder.url = url;
        if (TextUtils.isEmpty(apkPath)) {
            throw new IllegalArgumentException("path is empty");
        }
        taskBuilder.path = apkPath;
        // The task is added to the waiting list and scheduled before its DownloadNotifier is put
        // into callbacks.
        DownloadTask downloadTask = taskBuilder.build();
        DownloadNotifier downloadNotifier = new DownloadNotifier(this, apkPath);
        TaskQueue taskQueue = downloadManager.taskQueue;
        taskQueue.waiting.add(downloadTask);
        taskQueue.schedule();
        downloadManager.callbacks.put(downloadTask, downloadNotifier);

        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("SdCardPath")
    public static String getApkPath(String url) {
        String rootPath;
        try {
            rootPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/"
                    + AppUtils.appContext.getPackageName() + "/files";
        } catch (Exception error) {
            rootPath = "/sdcard/Android/data/" + AppUtils.appContext.getPackageName() + "/files";
        }

        return rootPath + File.separator + AppUtils.md5(url) + ".apk";
    }
}
