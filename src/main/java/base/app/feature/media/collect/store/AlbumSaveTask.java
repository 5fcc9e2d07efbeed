/*
 * Runnable that writes a whole list of rows with one insertAll call and posts the outcome to the
 * manager's main-looper handler. It sends onSuccess(true) when the insert completes, or
 * onError(-1, ...) if any throwable occurs.
 */
package base.app.feature.media.collect.store;

import java.util.List;

import app.core.common.net.api.ApiCallback;
import app.core.storage.db.orm.helper.DatabaseHelper;

/**
 * 批量写入数据库
 */
public class AlbumSaveTask implements Runnable {

    public final AlbumCollectionManager manager;
    public final List albums;
    public final ApiCallback callback;

    public AlbumSaveTask(AlbumCollectionManager manager, List albums, ApiCallback callback) {
        this.manager = manager;
        this.albums = albums;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            DatabaseHelper.getDao().insertAll(albums);
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // The error code is always -1 and the exception's own message is not passed on; only
            // its stack trace is printed.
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
