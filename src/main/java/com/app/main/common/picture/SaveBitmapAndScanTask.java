/*
 * Permission callback that, once storage permission is granted, writes the bitmap to path as PNG
 * on the IO pool through PictureUtils.writeBitmapToFile. It can then ask the media scanner to
 * index the file, and it posts success or failure to the callback on the main thread through
 * PictureUtils.handler. A denial reports an error at once.
 */
package com.app.main.common.picture;

import app.permission.PermissionRequester;
import app.core.common.net.api.ApiCallback;
import util.concurrent.ThreadManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

public final class SaveBitmapAndScanTask extends PermissionRequester {
    public final Bitmap bitmap;
    public final String path;
    public final boolean scanAfterSave; // 保存后是否通知媒体库更新
    public final Context context;
    public final ApiCallback<String> callback;


    public SaveBitmapAndScanTask(Bitmap bitmap, String path, boolean scanAfterSave, Context context, ApiCallback<String> callback) {
        this.bitmap = bitmap;
        this.path = path;
        this.scanAfterSave = scanAfterSave;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final boolean saved = PictureUtils.writeBitmapToFile(bitmap, path);
                // The scan is requested whether or not the write succeeded, with no MIME types and
                // no completion listener.
                if (scanAfterSave) {
                    MediaScannerConnection.scanFile(context,
                            new String[]{path}, null, null);
                }

                // With a null callback there is nothing to report, so the post to the main thread
                // is skipped.
                if (callback == null) return;

                PictureUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved) {
                            callback.onSuccess(path);
                        } else {
                            callback.onError("");
                        }
                    }
                });
            }
        };
        ThreadManager.IO_THREAD_POOL.execute(task); // 保存任务放在非UI线程中做
    }

    @Override
    public void onDenied(String permission) {
        if (callback != null) {
            callback.onError("");
        }
    }
}
