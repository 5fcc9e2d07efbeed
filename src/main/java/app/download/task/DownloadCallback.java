/*
 * Adds completion reporting, success or a failure message, to progress callbacks.
 */
package app.download.task;

// 下载回调
public interface DownloadCallback extends ProgressCallback {

        void onSuccess(DownloadTask task);

        void onFailure(DownloadTask task, String msg);
    }
