/*
 * Immutable, serializable description of one download, built and validated through TaskBuilder;
 * its equality and hash follow the URL.
 */
package app.download.task;

import android.text.TextUtils;

import java.io.Serializable;

public class DownloadTask implements Serializable {
    public final String url;
    public final String path;
    //是否仅在WIFI情况下下载
    public final boolean wifiOnly;
    // 刷新进度回调的时间间隔，默认1000ms
    public final long progressIntervalMillis;
    // 是否在失败后重连
    public final boolean retryOnFailure;

    private DownloadTask(TaskBuilder builder) {
        this.path = builder.path;
        this.url = builder.url;
        this.wifiOnly = builder.wifiOnly;
        this.progressIntervalMillis = builder.progressIntervalMillis;
        this.retryOnFailure = builder.retryOnFailure;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DownloadTask)) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal; tasks with different URLs fall back to
        // identity comparison.
        if (TextUtils.equals(((DownloadTask) obj).url, url)) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes by URL to match equals, so tasks with one URL share a key in DownloadManager's
        // callback map.
        if (!TextUtils.isEmpty(url)) {
            return url.hashCode();
        }
        return super.hashCode();
    }

    public final static class TaskBuilder {
        public String path;
        public String url;
        public boolean wifiOnly;
        /**
         * Defaults report progress every 1000 ms and retry on connection failure; wifiOnly starts
         * false, so downloads run on any network.
         */
        public long progressIntervalMillis = 1000;
        public boolean retryOnFailure = true;

        public DownloadTask build() {
            // Both checks reject null and empty strings, so a built task always has a non-empty
            // path and URL.
            if (TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("path is empty");
            }
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is empty");
            }
            return new DownloadTask(this);
        }
    }
}
