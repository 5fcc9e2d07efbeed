/*
 * Receives a task's progress fraction and total byte count during a download.
 */
package app.download.task;

public interface ProgressCallback {
        void onProgress(DownloadTask task, float progress, long total);
    }
