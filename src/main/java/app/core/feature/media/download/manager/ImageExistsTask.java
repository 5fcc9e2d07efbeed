/*
 * Checks whether a download record with the given largeUrl exists in the database. The answer is
 * cached in the host's downloaded map and passed to the callback, both inside a runnable posted to
 * the host's handler. A database failure is reported as onSuccess(false) rather than as an error.
 */
package app.core.feature.media.download.manager;

import com.rs.bs.img.action.download.DownloadImageInfo;

import app.core.common.net.api.ApiCallback;
import media.app.core.storage.db.orm.DbHelper;

/**
 * 判斷單個圖片的存在
 */
public class ImageExistsTask implements Runnable {
    public final ImageDownloadManager host;
    public final String largeUrl;
    public final ApiCallback callback;

    public ImageExistsTask(ImageDownloadManager downloadManager, String url, ApiCallback loadInterface) {
        this.host = downloadManager;
        largeUrl = url;
        callback = loadInterface;
    }

    @Override
    public void run() {
        try {
            final boolean exists = DbHelper.getInstance().exists(
                    DownloadImageInfo.class, "largeUrl = ?",
                    new String[]{largeUrl});
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The cache write sits in the posted runnable, so it reaches the map through
                    // the handler together with the callback.
                    host.downloaded.put(largeUrl, exists);
                    callback.onSuccess(exists);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(false);
                }
            });
        }
    }
}
