/*
 * Runnable that decides whether a URL is collected. It first checks the in-memory syncedUrls, and
 * only on a miss queries the database for a CollectVideoInfo row with that hdVideoUrl. The
 * resulting boolean is posted to the callback on the manager's main-looper handler.
 */
package base.app.feature.media.collect.store;

import com.rs.bs.img.action.collect.CollectVideoInfo;

import app.core.common.net.api.ApiCallback;
import app.core.storage.db.orm.helper.DatabaseHelper;

public class VideoUrlQueryTask implements Runnable {

    public final VideoCollectionManager holder;
    public final String url;
    public final ApiCallback callback;

    public VideoUrlQueryTask(final VideoCollectionManager holder, final String url,
                      final ApiCallback callback) {
        this.holder = holder;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A hit in syncedUrls answers true without touching the database.
            boolean result = holder.syncedUrls.contains(url);
            if (!result) {
                result = DatabaseHelper
                        .getDao()
                        .exists(CollectVideoInfo.class, "hdVideoUrl = ?", new String[]{url});
            }
            final boolean finalResult = result;
            holder.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is called without a null check, so callers must pass one.
                    callback.onSuccess(finalResult);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            holder.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Errors are reported as "not collected" through onSuccess(false) rather than
                    // onError.
                    callback.onSuccess(false);
                }
            });
        }
    }
}
