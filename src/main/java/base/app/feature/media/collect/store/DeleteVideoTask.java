/*
 * Runnable that deletes every CollectVideoInfo row whose hdVideoUrl equals the given URL, then
 * posts onSuccess(null) through the manager's main-looper handler.
 */
package base.app.feature.media.collect.store;

import com.rs.bs.img.action.collect.CollectVideoInfo;

import app.core.common.net.api.ApiCallback;
import app.core.storage.db.orm.helper.DatabaseHelper;

public class DeleteVideoTask implements Runnable {
    public final VideoCollectionManager holder;
    public final String url;
    public final ApiCallback callback;

    public DeleteVideoTask(final VideoCollectionManager holder, final String url, final ApiCallback callback) {
        this.holder = holder;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // There is no try/catch here, so if the delete throws, nothing is posted and the callback
        // is never called.
        DatabaseHelper
                .getDao()
                .delete(CollectVideoInfo.class, "hdVideoUrl = ?", new String[]{this.url});

        holder.handler.post(new Runnable() {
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
