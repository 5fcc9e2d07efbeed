/*
 * Runs one download on a worker thread. It validates the task, optionally requires Wi-Fi, fetches
 * the URL through a client whose interceptor throttles progress reports, then prepares the files
 * and hands the response to DownloadManager.writeToFile. Each early exit and each caught exception
 * posts a failure message (what 12). The manager delivers that message on the main thread, and
 * delivering it frees the task's queue slot.
 */
package app.download.task;

import android.text.TextUtils;

import app.core.lib.download.NetworkUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRunnable implements Runnable {

        public final DownloadTask task;
        public final DownloadManager manager;

        public DownloadRunnable(DownloadManager manager, DownloadTask task) {
            this.manager = manager;
            this.task = task;
        }

        @Override
        public void run() {
            try {
                if (task == null || TextUtils.isEmpty(task.url) || TextUtils.isEmpty(task.path)) {
                    manager.postMessage(task, 12, "url is null");
                    return;
                }
                if (task.wifiOnly) {
                    // 仅在wifi网络下下载
                    boolean isWifi = false;
                    // The network type is detected once and cached in NetworkUtil.networkType;
                    // NONE, or any type other than WIFI, fails the task.
                    if (NetworkUtil.networkType == null) {
                        NetworkUtil.networkType = NetworkUtil.detectNetworkType();
                    }
                    if (NetworkUtil.networkType != NetworkUtil.NetworkType.NONE) {
                        if (NetworkUtil.networkType == null) {
                            NetworkUtil.networkType = NetworkUtil.detectNetworkType();
                        }
                        isWifi = NetworkUtil.networkType == NetworkUtil.NetworkType.WIFI;
                    }
                    if (!isWifi) {
                        manager.postMessage(task, 12, "current network is not wifi");
                        return;
                    }
                }
                // Posts 0 progress with a total of -1, so listeners learn the download has started
                // before any length is known.
                manager.postProgress(task, 0f, -1);
                Request request = new Request.Builder().url(task.url).build();

                // A one-element array lets the anonymous callback update the last report time from
                // inside its body.
                final long[] lastProgressTime = new long[]{System.currentTimeMillis()};
                ProgressInterceptor interceptor = new ProgressInterceptor(task, new ProgressCallback() {
                    @Override
                    public void onProgress(DownloadTask task, float progress, long total) {
                        // 进度回调
                        if (progress == 1f) {
                            manager.postProgress(task, progress, total);
                            return;
                        }
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastProgressTime[0] >= task.progressIntervalMillis) {
                            manager.postProgress(task, progress, total);
                            lastProgressTime[0] = currentTime;
                        }
                    }
                });
                // Derives a per-task client from the shared one, so the retry setting and the
                // interceptor apply only to this download.
                OkHttpClient newClient = manager.client
                        .newBuilder()
                        //设置自动重连
                        .retryOnConnectionFailure(task.retryOnFailure)
                        .addInterceptor(interceptor)
                        .build();

                Response response = newClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    manager.postMessage(task, 12, response.message());
                    return;
                }
                if (DownloadManager.prepareFiles(manager, task)) {
                    // 写入文件
                    manager.writeToFile(response, task);
                } else {
                    // prepareFiles has already posted the failure, so only the response needs
                    // closing here.
                    response.close();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                manager.postMessage(task, 12, throwable.getMessage());
            }
        }
    }
