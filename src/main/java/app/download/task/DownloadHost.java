/*
 * Marker type with no methods; TaskQueue casts its host to DownloadManager.
 */
package app.download.task;

public interface DownloadHost {
}
