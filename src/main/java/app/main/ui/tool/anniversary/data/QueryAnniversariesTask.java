/*
 * Reads every stored anniversary on whatever thread runs this task, then posts the list, or an
 * error with code -1, to the callback on the main thread through the shared handler.
 */
package app.main.ui.tool.anniversary.data;

import app.core.common.net.api.ApiCallback;

import java.util.List;
import app.common.base.data.db.manager.DatabaseManager;

/**
 * 纪念日查询器
 */

public class QueryAnniversariesTask implements Runnable {

    public final MainThreadHelper mainThread;
    public final ApiCallback callback;

    public QueryAnniversariesTask(MainThreadHelper mainThread, ApiCallback callback) {
        this.mainThread = mainThread;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Offset 0 with limit Integer.MAX_VALUE returns all rows, with pinned rows first and
            // then the most recently updated.
            List<Anniversary> anniversaries = DatabaseManager.getInstance().query(Anniversary.class,
                    null, null, "top DESC, updateAt DESC", 0, Integer.MAX_VALUE);
            mainThread.mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // A null callback is allowed, and the result is then discarded.
                    if (callback != null) {
                        callback.onSuccess(anniversaries);
                    }
                }
            });
        } catch (Throwable e) {
            // Any Throwable, Errors included, is caught, and the caller sees only code -1 with a
            // fixed message.
            e.printStackTrace();
            mainThread.mainThread.post(new Runnable() {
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
