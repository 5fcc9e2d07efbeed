/*
 * Saves a list of entities in one DbHelper.saveAll call on the calling thread. The outcome is
 * posted through manager.handler: null on success, or code -1 with a fixed message on any
 * Throwable.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.CollectImageManager;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import media.app.core.storage.db.orm.DbHelper;

public class SaveListTask implements Runnable {

    public final CollectImageManager manager;
    public final List items;
    public final ApiCallback callback;

    public SaveListTask(CollectImageManager manager, List items, ApiCallback callback) {
        this.manager = manager;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The items are passed to saveAll as given, with no check for null or empty.
            DbHelper.getInstance().saveAll(items);
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // A null callback is allowed. The Runnable is still posted, but then does
                        // nothing.
                        callback.onSuccess((Object) null);
                    }
                }
            });
        } catch (Throwable e) {
            // Only the stack trace keeps the exception detail; the callback sees just -1 and the
            // fixed message.
            e.printStackTrace();
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, "未知异常");
                    }
                }
            });
        }

    }
}
