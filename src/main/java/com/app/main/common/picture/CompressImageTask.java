/*
 * Permission callback that, once storage access is granted, shrinks the image at path, re-encodes
 * it into outFile on ThreadManager.executor, and reports the outcome to callback through
 * AppUtils.post. compress reads the bounds first, decodes with a power-of-two sample size, scales
 * down exactly to fit maxWidth x maxHeight, and writes PNG or JPEG at quality. A denial or any
 * failure reaches callback.onFailure with code -1.
 */
package com.app.main.common.picture;

import app.core.common.net.api.ApiCallback;
import app.permission.PermissionRequester;
import app.util.AppUtils;
import util.concurrent.ThreadManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 有存储权限后把图片缩到 maxWidth x maxHeight 以内并按 quality 压缩到 outFile,
 * 成功时 callback 收到 outFile 的路径
 */
public class CompressImageTask extends PermissionRequester {
    public final String path;
    public final int maxWidth;
    public final int maxHeight;
    public final ApiCallback callback;
    public final int quality;
    public final File outFile;

    public CompressImageTask(String path, int maxWidth, int maxHeight, ApiCallback callback, int quality, File outFile) {
        this.path = path;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.callback = callback;
        this.quality = quality;
        this.outFile = outFile;
    }

    @Override
    public void onGranted() {
        ThreadManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean success = compress();
                AppUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(outFile.getPath());
                        } else {
                            callback.onFailure(-1, "图片压缩失败");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDenied(String denied) {
        callback.onFailure(-1, "没有存储权限");
    }

    public boolean compress() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds of zero or less mean the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sampleSize = 1;
        // The sample size doubles only while the halved size still reaches both limits, so
        // decoding never falls below the target: 4000x3000 with limits of 1000x700 ends at a
        // sample size of 4.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        // An exact fit that never enlarges: a 1000x750 decode against limits of 1000x700 gives
        // min(1, 1, 0.933) = 0.933, which is 933x700.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = outFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The suffix test is case-sensitive, so a .PNG name is written as JPEG; PNG output ignores
        // quality.
        Bitmap.CompressFormat format = outFile.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // This runs on every path, after the stream has closed, so the bitmap is recycled
            // whether or not compress succeeded.
            bitmap.recycle();
        }
    }
}
