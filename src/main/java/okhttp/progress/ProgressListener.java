/*
 * Reports a download's progress; the completion and error callbacks default to doing nothing.
 */
package okhttp.progress;

/**
 * 图片下载进度(按图片地址登记在 ProgressRegistry.listeners 中)
 */
public interface ProgressListener {
    void onProgress(int progress);

    default void onComplete(String url) {
    }

    default void onError(String message) {
    }
}
