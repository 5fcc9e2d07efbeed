/*
 * Downloads, saves and compresses pictures on Android. The Observable downloaders return null for
 * missing input; otherwise they subscribe on the io scheduler, where DownloadSubscriber asks for
 * the storage permissions. Once these are granted, DownloadTask runs downloadPictureSync on
 * ThreadManager's IO pool and emits the saved path or an error, which is observed on the main
 * thread. downloadPictureSync fetches the picture through Glide into a file named by buildFileName
 * and broadcasts a media scan. The saving helpers follow the same pattern: request the storage
 * permissions, do the file work on the IO pool, then post the ApiCallback result through the
 * shared main-thread handler. compressBitmap and writeBitmapToFile run synchronously on the
 * calling thread.
 */
package com.app.main.common.picture;

import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.core.common.net.api.ApiCallback;
import util.concurrent.ThreadManager;
import app.base.util.io.file.ops.FileUtils;
import app.framework.lib.core.collection.utils.CollectionUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.WorkerThread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PictureUtils {
    /**
     * Bound to the main looper, so results computed on IO threads, here and in
     * SaveBitmapAndScanTask, reach the ApiCallback on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Observable<String> downloadPicture(Context context, String url) {
        // Uses the "picture" sub-directory and -1 for both sizes, which downloadPictureSync turns
        // into a request for the original size.
        return downloadPictureToDir(context, url, AppUtils.getSubDir("picture"), -1, -1);
    }

    /**
     * 下载图片到指定目录
     */
    public static Observable<String> downloadPictureToDir(final Context context, final String url,
                                                              final String dir, final int width, final int height) {
        // Returns null rather than an Observable when the context, url or dir is missing, so
        // callers must check before subscribing.
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) return null;
        // subscribeOn(io) makes the permission request start from an io thread, and observeOn
        // moves the emitted path or error to the main thread.
        return Observable.create(new PictureUtils.DownloadSubscriber(context, url, dir, width, height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 下载多张图片
     */
    public static Observable<List<String>> downloadPictures(Context context, List<String> urls, String dir) {
        // Has the same null contract as downloadPictureToDir, and the list must also be non-empty;
        // emitting is handed to CollectFolder with -1 for both sizes.
        if (context == null || CollectionUtils.isEmpty(urls) || TextUtils.isEmpty(dir)) return null;
        return Observable.create(new CollectFolder(context, urls, dir, -1, -1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holds the download parameters for one subscription. subscribe does not download anything
     * itself; it only starts the permission request and passes itself and the emitter along.
     */
    private final static class DownloadSubscriber implements ObservableOnSubscribe<String> {
        private final Context context;
        private final String url;
        private final String dir;
        private final int width;
        private final int height;

        private DownloadSubscriber(Context context, String url, String dir, int width, int height) {
            this.context = context;
            this.url = url;
            this.dir = dir;
            this.width = width;
            this.height = height;
        }

        @Override
        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
            // Both storage permissions are requested together. The result arrives later on
            // PermissionCallback, which keeps the emitter until then.
            PermissionHelper.getInstance().requestContextPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, new PictureUtils.DownloadSubscriber.PermissionCallback(this, emitter));
        }

        /**
         * Carries the permission result back to the Rx emitter: a grant schedules DownloadTask,
         * and a denial ends the stream with an error.
         */
        private static class PermissionCallback extends PermissionRequester {
            private final PictureUtils.DownloadSubscriber subscriber;
            private final ObservableEmitter<String> emitter;

            private PermissionCallback(PictureUtils.DownloadSubscriber subscriber, ObservableEmitter<String> emitter) {
                this.subscriber = subscriber;
                this.emitter = emitter;
            }

            @Override
            public void onGranted() {
                // The blocking Glide get() in downloadPictureSync must not run on the thread that
                // delivers the permission result, so the download is moved to the IO pool.
                ThreadManager.IO_THREAD_POOL.execute(new PictureUtils.DownloadSubscriber.PermissionCallback.DownloadTask(this));
            }

            @Override
            public void onDenied(String permission) {
                // A denial reaches subscribers as onError with an empty message.
                emitter.onError(new Throwable(""));
            }

            private static class DownloadTask implements Runnable {
                private final PictureUtils.DownloadSubscriber.PermissionCallback permissionCallback;

                private DownloadTask(PictureUtils.DownloadSubscriber.PermissionCallback permissionCallback) {
                    this.permissionCallback = permissionCallback;
                }

                @Override
                public void run() {
                    PictureUtils.DownloadSubscriber subscriber = permissionCallback.subscriber;
                    String path = downloadPictureSync(subscriber.context, subscriber.url, subscriber.dir, subscriber.width,
                            subscriber.height);
                    // downloadPictureSync signals failure only by returning null, so an empty path
                    // is turned into onError; otherwise the saved path is emitted.
                    if (TextUtils.isEmpty(path)) {
                        permissionCallback.emitter.onError(new Throwable("error"));
                    } else {
                        permissionCallback.emitter.onNext(path);
                    }
                }
            }
        }
    }

    /**
     * 同步下载图片并返回保存路径，失败返回 null
     */
    public static String downloadPictureSync(Context context, String url, String dir, int width, int height) {
        String ret;
        try {
            File dirFile = new File(dir);
            // A plain file sitting at the directory path is removed so that mkdirs can create the
            // directory there. Without this, mkdirs fails, createNewFile throws, and the method
            // returns null.
            if (!dirFile.isDirectory() && dirFile.isFile()) {
                dirFile.delete();
            }

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            // The name comes from the URL hash, so one URL maps to one file. Any existing copy is
            // deleted so that the download starts fresh.
            File file = new File(dir, buildFileName(url)); // 创建目标文件
            if (file.exists()) file.delete(); // 删除目标文件
            if (file.createNewFile()) {
                // A non-positive size becomes Integer.MIN_VALUE, Glide's SIZE_ORIGINAL. For
                // example, -1 asks for the original size in that dimension.
                width = width <= 0 ? Integer.MIN_VALUE : width;
                height = height <= 0 ? Integer.MIN_VALUE : height;
                // get() blocks until Glide has downloaded the file, so this method must run off
                // the main thread. Glide's downloaded file is then copied into the target.
                FileUtils.copy(Glide.with(context).download(url)
                        .submit(width, height).get(), file);
                // Asks the media scanner to index the new file so that gallery apps can see it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            ret = file.getPath();
        } catch (Throwable e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    /**
     * 生成保存图片的文件名
     */
    public static String buildFileName(String url) {
        if (TextUtils.isEmpty(url)) return null;

        String suffix = ".png";
        // The suffix follows the URL's ending: for example, ".../a.jpg" gives the hash plus
        // ".jpg", while a URL ending in ".png" keeps the ".png" default.
        if (TextUtils.isEmpty(url) || url.endsWith(".png")) {
            suffix = ".png";
        } else if (url.endsWith(".jpeg")) {
            suffix = ".jpeg";
        } else if (url.endsWith(".jpg")) {
            suffix = ".jpg";
        } else if (url.endsWith(".gif")) {
            suffix = ".gif";
        } else if (url.endsWith("")) {
            suffix = "";
        }
        // The full url, query string included, is hashed by AppUtils.md5 to form the base name, so
        // URLs that differ only in their query strings give different files.
        return AppUtils.md5(url) + suffix;
    }

    /**
     * base64字符串解码后写入文件
     */
    public static boolean saveBase64ToFile(String base64, String path) {
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception is
        // not caught here.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        for (int i = 0; i < data.length; ++i) {
            if (data[i] < 0) {
                data[i] += 256;
            }
        }

        try {
            File file = new File(path);
            // Any existing file at path is replaced. The parent directory must already exist;
            // otherwise createNewFile throws and the method returns false.
            if (file.exists()) file.delete();
            if (file.createNewFile()) { // 创建文件
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.flush();
                outputStream.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存图片到文件
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String path, ApiCallback<String> callback) {
        // Nothing is saved until the permission request is answered. Saving and the media scan
        // then run in SaveBitmapAndScanTask, with scanAfterSave fixed to true.
        PermissionHelper.getInstance().requestContextPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE},
                new SaveBitmapAndScanTask(bitmap, path, true, context, callback));
    }

    /**
     * 保存图片到文件
     */
    @WorkerThread
    public static boolean writeBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);

        FileOutputStream outputStream = null;
        try {
            if (file.exists()) {
                file.delete(); // 删除已有的文件
            }

            // For a path without a parent, getParentFile() is null; the resulting
            // NullPointerException is caught below and yields false.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs(); // 创建目录
            }

            file.createNewFile(); // 创建新文件

            outputStream = new FileOutputStream(file); // 构造输出流
            // PNG is lossless, so compress ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream); // 保存任务
            outputStream.flush();
        } catch (Throwable t) {
            t.printStackTrace();
            file.delete(); // 删除不完整的文件
            return false;
        } finally {
            // The stream is closed on both paths. A failure to close is only logged and does not
            // change the result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * After the storage permissions are granted, copies source into the picture directory under
     * fileName plus a formatted date, then reports the new path or an error on the main thread.
     */
    public static void saveFileToPictures(final Context context, final File source, final String fileName, final ApiCallback<String> callback) {
        PermissionHelper.getInstance().requestContextPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionRequester() {
                    @Override
                    public void onGranted() {
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                String date = DateFormatUtils.format(System.currentTimeMillis(), "");
                                // For example, fileName "poster" becomes <picture
                                // dir>/poster_<formatted date>.png.
                                final String path = AppUtils.getSubDir("picture") + File.separator + fileName + "_" +
                                        date + ".png";
                                File outFile = new File(path);
                                if (!outFile.getParentFile().exists()) {
                                    outFile.getParentFile().mkdirs();
                                }
                                FileUtils.copyFile(source.getPath(), outFile.getPath());
                                // No result from FileUtils.copyFile is checked; success is judged
                                // only by whether the output file exists afterwards.
                                final boolean exists = outFile.exists();
                                if (exists) {
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(outFile)));
                                }
                                // The result is posted to the shared main-thread handler so the
                                // callback runs on the UI thread; a null callback just skips
                                // reporting.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            if (exists) {
                                                callback.onSuccess(path);
                                            } else {
                                                callback.onError("");
                                            }
                                        }
                                    }
                                });
                            }
                        };
                        ThreadManager.IO_THREAD_POOL.execute(task);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // A denial reports an empty error message and starts no IO work.
                        if (callback != null) {
                            callback.onError("");
                        }
                    }
                });
    }

    /**
     * 压缩位图
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;

        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // First pass: PNG ignores the quality of 60, so this is a lossless encode, and its byte
        // size drives the sampling below.
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] datas = baos.toByteArray();
        InputStream bais = new ByteArrayInputStream(baos.toByteArray());
        try {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // For a ByteArrayInputStream, available() is the full length of the encoded bytes.
            int size = bais.available();
            int be = 1;
            // Halving both dimensions cuts the pixel count by four, so the sample size doubles
            // while the size estimate drops by four, until the estimate is at most 2 MiB. For
            // example, 10 MiB gives 2.5 MiB at sample size 2, then 0.625 MiB at sample size 4.
            while (size > 2048 * 1024) {
                be *= 2;
                size /= 4;
            }
            newOpts.inSampleSize = be;

            // The downsampled bitmap is encoded again. If decoding returns null, the method
            // returns null; only an IOException falls back to the first encoding.
            Bitmap ret = BitmapFactory.decodeStream(bais, null, newOpts);
            if (ret != null) {
                baos = new ByteArrayOutputStream();
                ret.compress(Bitmap.CompressFormat.PNG, 60, baos);
                bytes = baos.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
            bytes = datas;
        }
        return bytes;
    }
}
