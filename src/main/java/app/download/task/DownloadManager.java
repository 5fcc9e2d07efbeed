/*
 * Coordinates downloads across threads. enqueue registers a callback and lets TaskQueue start
 * tasks on worker threads. Worker code writes response bodies to disk and posts messages, and a
 * main-looper Handler turns those messages into callback calls. Message what 13 is progress, 11 is
 * success and 12 is failure; success and failure also release the task's running slot, so the next
 * waiting task starts. Callbacks are keyed by task in a WeakHashMap, so they are found through
 * URL-based equality and may be dropped once the task is no longer referenced elsewhere.
 */
package app.download.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.WorkerThread;

import app.base.util.io.file.ops.FileUtils;
import app.core.lib.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadManager implements DownloadHost {
    public final OkHttpClient client;
    public final WeakHashMap<DownloadTask, DownloadCallback> callbacks;
    public TaskQueue taskQueue;
    /**
     * Runs on the main looper, so every DownloadCallback method is invoked on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            DownloadMessage message = (DownloadMessage) msg.obj;
            switch (msg.what) {
                case 13:
                    DownloadCallback downloadCallback = callbacks.get(message.task);
                    if (downloadCallback != null) {
                        downloadCallback.onProgress(message.task,
                                message.progress,
                                message.totalBytes);
                    }
                    break;
                case 12:
                    DownloadCallback downloadCallback2 = callbacks.get(message.task);
                    if (downloadCallback2 != null) {
                        downloadCallback2.onFailure(message.task, message.message);
                    }
                    // Releasing after the callback frees the slot and triggers schedule, which
                    // starts the next waiting task.
                    taskQueue.release(message.task);
                    break;
                case 11:
                    DownloadCallback downloadCallback3 = callbacks.get(message.task);
                    if (downloadCallback3 != null) {
                        downloadCallback3.onSuccess(message.task);
                    }
                    taskQueue.release(message.task);
                    break;
                default:
                    break;
            }
        }
    };

    public DownloadManager() {
        this.callbacks = new WeakHashMap<>();
        // All tasks share HttpClient.client; each runnable derives its own client from it.
        this.client = HttpClient.client;
        this.taskQueue = new TaskQueue();
        // The queue needs this back-reference to create runnables; without it, schedule marks
        // slots as running but starts nothing.
        this.taskQueue.host = this;
    }

    public void enqueue(DownloadTask task, DownloadCallback callback) {
        taskQueue.waiting.add(task);
        taskQueue.schedule();
        // When enqueue runs on the main thread, the callback is in place before the handler can
        // process any message from the task just started.
        callbacks.put(task, callback);
    }

    /**
     * 准备需要的文件夹、文件
     */
    public static boolean prepareFiles(DownloadManager manager, DownloadTask task) {
        // Deletes any existing target and temp file, and creates parent folders and empty files
        // where they were absent. On any exception it posts a failure and returns false, so the
        // caller stops.
        try {
            File targetFile = new File(task.path);
            File tempFile = new File(task.path + ".temp");
            if (targetFile.exists()) {
                targetFile.delete();
            } else {
                targetFile.getParentFile().mkdirs();
                targetFile.createNewFile();
            }
            if (tempFile.exists()) {
                tempFile.delete();
            } else {
                tempFile.createNewFile();
            }
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            manager.postMessage(task, 12, throwable.getMessage());
            return false;
        }
    }

    /**
     * Streams the body into path + ".temp" in 4096-byte chunks, moves the temp file onto the
     * target, then posts success or failure. The method is synchronized on the manager, so it
     * never overlaps another write or post from any task.
     */
    @WorkerThread
    public final synchronized void writeToFile(Response response, DownloadTask task) {
        InputStream inputStream = null;
        FileOutputStream out = null;
        try {
            if (response.body() != null) {
                inputStream = response.body().byteStream();
            }
            File targetFile = new File(task.path);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            File tempFile = new File(task.path + ".temp");
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[4096];
            int len;
            if (inputStream != null) {
                while ((len = inputStream.read(buffer)) != -1) {
                    // 写入临时文件
                    if (len == 0) {
                        continue;
                    }
                    out.write(buffer, 0, len);
                }
                out.flush();

                // If the rename fails, the temp file is copied and then deleted, and success is
                // judged by whether the target now exists.
                boolean renameTo = tempFile.renameTo(targetFile);
                if (!renameTo) {
                    FileUtils.copy(tempFile, targetFile);
                    tempFile.delete();
                    renameTo = targetFile.exists();
                }
                if (renameTo) {
                    // 移动文件成功
                    postMessage(task, 11, "success");
                } else {
                    postMessage(task, 12, "rename to target file failed !");
                }
            } else {
                postMessage(task, 12, "inputStream == null");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            postMessage(task, 12, throwable.getMessage());
        } finally {
            try {
                inputStream.close();
                out.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Message.obtain reuses pooled Message objects; the task and text travel in a DownloadMessage
     * as msg.obj.
     */
    public final synchronized void postMessage(DownloadTask task, int what, String message) {
        Message msg = Message.obtain();
        msg.obj = new DownloadMessage(task, message);
        msg.what = what;
        mainHandler.sendMessage(msg);
    }

    public final synchronized void postProgress(DownloadTask task, float progress, long totalBytes) {
        Message msg = Message.obtain();
        // Progress messages carry only the fraction and the total; their message text stays null.
        msg.obj = new DownloadMessage(task, progress, totalBytes);
        msg.what = 13;
        mainHandler.sendMessage(msg);
    }

    /**
     * Inner non-static class, so each instance holds a reference to its manager.
     */
    public class DownloadMessage {
        public String message;
        public DownloadTask task;
        public long totalBytes;
        public float progress;

        public DownloadMessage(DownloadTask task, String message) {
            this.task = task;
            this.message = message;
        }

        public DownloadMessage(DownloadTask task, float progress, long totalBytes) {
            this.task = task;
            this.progress = progress;
            this.totalBytes = totalBytes;
        }
    }
}
