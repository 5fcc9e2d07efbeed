/*
 * Asks the database on a background thread whether a DownloadVideoInfo row exists for a given
 * hdVideoUrl. It posts the answer through DownloadFolderManager's main-looper handler, so the
 * callback runs on the main thread.
 */
package app.core.feature.media.download.manager;

import app.core.common.net.api.ApiCallback;

import com.rs.bs.img.action.download.DownloadVideoInfo;
import media.app.core.storage.db.orm.DbHelper;

public class VideoExistenceChecker implements Runnable {
    public final DownloadFolderManager manager;
    public final String url;
    public final ApiCallback callback;

    public VideoExistenceChecker(DownloadFolderManager downloadFolderManager, String str, ApiCallback resultCallback) {
        this.manager = downloadFolderManager;
        this.url = str;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        // Any failure is printed and reported as false, so the callback cannot tell a missing row
        // from a failed query. The callback is called without a null check.
        try {
            final boolean isExist = DbHelper.getInstance().exists(DownloadVideoInfo.class, "hdVideoUrl = ?", new String[]{this.url});
            DownloadFolderManager downloadManager = manager;
            downloadManager.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(isExist);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(false);
                }
            });
        }
    }
}
