/*
 * Answers whether an image URL is already collected. It checks the manager's set of URLs recorded
 * during a cloud sync, falls back to a database lookup by largeUrl, and posts the boolean to the
 * callback through the manager's main-looper handler.
 */
package base.app.feature.media.collect.store;

import com.rs.bs.img.action.collect.CollectImageInfo;

import app.core.common.net.api.ApiCallback;
import media.app.core.storage.db.orm.DbHelper;

public class CheckExistTask implements Runnable {
    public final CollectImageManager manager;
    public final String url;
    public final ApiCallback callback;

    public CheckExistTask(CollectImageManager manager, String url, ApiCallback callback) {
        this.manager = manager;
        this.url = url;
        this.callback = callback;
    }


    @Override
    public void run() {
        try {
            // The set is checked first because syncCloudCollect deletes the local rows after
            // uploading them, so a synced URL may no longer be in the database.
            boolean exists = manager.syncedUrls.contains(url);
            if (!exists) {
                exists = DbHelper.get().exists(CollectImageInfo.class, "largeUrl = ?", new String[]{url});
            }
            final boolean found = exists;
            manager.handler.post(new Runnable() {

                @Override
                public void run() {
                    callback.onSuccess(found);
                }
            });
        } catch (Throwable th) {
            // Any failure, including a database error, is reported as onSuccess(false) rather than
            // through onFailure.
            th.printStackTrace();
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(false);
                }
            });
        }
    }
}
