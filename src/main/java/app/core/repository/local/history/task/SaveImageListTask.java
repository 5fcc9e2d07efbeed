package app.core.repository.local.history.task;

import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.ApiCallback;

import java.util.List;

/**
 * Deletes the chosen history rows off the main thread and reports the result through the
 * holder's handler, which posts to the main looper.
 */
public class SaveImageListTask implements Runnable {
    public final ImageMainHandlerHolder handlerHolder;

    public final List items;
    public final ApiCallback callback;

    public SaveImageListTask(ImageMainHandlerHolder handlerHolder, List items, ApiCallback callback) {
        this.handlerHolder = handlerHolder;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Catching Throwable turns every failure, errors included, into onFailure(-1, ...) rather
        // than ending the worker thread.
        try {
            DaoProvider.getDao().deleteList(items);
            handlerHolder.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null callback makes the delete fire-and-forget.
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
        } catch (Throwable e) {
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
