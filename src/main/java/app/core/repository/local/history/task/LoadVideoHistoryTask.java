/*
 * Runs on a worker thread and reads every video history row with no filter, newest updateTime
 * first, starting at the given offset. It posts the result or a failure to the main looper through
 * the holder's handler.
 */
package app.core.repository.local.history.task;

import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.ApiCallback;

import com.rs.bs.img.action.history.HistoryVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadVideoHistoryTask implements Runnable {
    public final ImageMainHandlerHolder handlerHolder;
    public final int offset;
    public final ApiCallback callback;

    public LoadVideoHistoryTask(ImageMainHandlerHolder handlerHolder, int offset, ApiCallback callback) {
        this.handlerHolder = handlerHolder;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The null where clause and null arguments select all rows, and offset and 30 are
            // passed through to the DAO unchanged.
            List histories = DaoProvider.getDao().query(HistoryVideoInfo.class, null, null, "updateTime desc", offset, 30);
            handlerHolder.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // The copy is made inside the posted runnable, so it happens on the main
                        // thread after run has returned.
                        callback.onSuccess(new ArrayList<>(histories));
                    }
                }
            });
        } catch (Throwable e) {
            // Any Throwable from the query is reported as onFailure with code -1 and a fixed
            // message.
            e.printStackTrace();
            handlerHolder.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(-1, "未知异常");
                    }
                }
            });
        }
    }
}
