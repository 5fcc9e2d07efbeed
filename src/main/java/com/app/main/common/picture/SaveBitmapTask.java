/*
 * Permission callback that, once granted, compresses the bitmap on the IO pool into a new file in
 * the picture sub-directory, named with the current time in milliseconds. It can also broadcast a
 * media scan, and it reports the path or the IOException message through AppUtils.post. callback
 * is invoked without a null check on every path, so it must be non-null. A denial reports an error
 * immediately.
 */
package com.app.main.common.picture;

import app.permission.PermissionRequester;
import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;
import util.concurrent.ThreadManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveBitmapTask extends PermissionRequester {
    public final Bitmap bitmap;
    public final boolean scanAfterSave; // 保存后是否通知媒体库更新
    public final Activity activity;
    public final ApiCallback<String> callback;


    public SaveBitmapTask(Bitmap bitmap, boolean scanAfterSave,
                          Activity activity, ApiCallback<String> callback) {
        this.bitmap = bitmap;
        this.scanAfterSave = scanAfterSave;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                // The name comes from the current time in milliseconds, and an existing file with
                // that name is replaced.
                String fileName = System.currentTimeMillis() + ".png";
                // 保存图片的路径
                File captureFolder = new File(AppUtils.getSubDir("picture"));
                if (!captureFolder.exists()) captureFolder.mkdirs(); // 创建该路径
                File file = new File(AppUtils.getSubDir("picture"), fileName); // 创建目标文件
                try {
                    if (file.exists()) file.delete(); // 删除目标文件

                    if (file.createNewFile()) {
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // 保存位图
                        outputStream.flush();
                        outputStream.close();

                        if (scanAfterSave) { // 通知媒体库更新
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        }
                    }

                    // The path is reported as a success whenever no IOException occurred.
                    final String path = file.getPath();
                    AppUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(path);
                        }
                    });
                } catch (final IOException e) {
                    e.printStackTrace();
                    AppUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                }
            }
        };
        ThreadManager.IO_THREAD_POOL.execute(saveTask); // 保存任务放在非UI线程中做
    }

    @Override
    public void onDenied(String permission) {
        // A denial reports a fixed message about the missing storage permission, and no file work
        // starts.
        callback.onError("未授于存储权限");
    }
}
