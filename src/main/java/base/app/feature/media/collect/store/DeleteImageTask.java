/*
 * Deletes every collected image row with the given largeUrl, in any folder, then posts a null
 * success to the callback on the manager's handler.
 */
package base.app.feature.media.collect.store;

import com.rs.bs.img.action.collect.CollectImageInfo;

import app.core.common.net.api.ApiCallback;
import media.app.core.storage.db.orm.DbHelper;

public class DeleteImageTask implements Runnable {
    public final CollectImageManager manager;
    public final String url;
    public final ApiCallback callback;


    public DeleteImageTask(CollectImageManager manager, String url, ApiCallback callback) {
        this.manager = manager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // syncedUrls is left unchanged, and an exception here means the callback is never called.
        DbHelper.get().delete(CollectImageInfo.class, "largeUrl = ?", new String[]{url});
        manager.handler.post(new Runnable() {

            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(null);
            }
        });
    }
}
