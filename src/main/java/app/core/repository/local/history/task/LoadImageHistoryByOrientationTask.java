/*
 * Runs on a worker thread and reads image history rows filtered by aspect ratio, newest updateTime
 * first. It then posts the list or a failure back through the holder's main-looper handler.
 */
package app.core.repository.local.history.task;

import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.ApiCallback;

import com.rs.bs.img.action.history.HistoryImageInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadImageHistoryByOrientationTask implements Runnable {
    public final MainHandlerHolder handlerHolder;
    public final int orientation;
    public final int count;
    public final ApiCallback callback;

    public LoadImageHistoryByOrientationTask(MainHandlerHolder handlerHolder, int orientation, int count, ApiCallback callback) {
        this.handlerHolder = handlerHolder;
        this.orientation = orientation;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // orientation 1 selects wide images, anything else tall images
            String whereClause = orientation == 1 ? "height <= width * 1.1" : "height > width * 1.1";
            // With the 1.1 factor, an image 100 wide and 110 high counts as wide because 110 <=
            // 110, while one 111 high counts as tall. The count and 30 are passed through to the
            // DAO unchanged.
            List histories = DaoProvider.getDao().query(HistoryImageInfo.class, whereClause, null, "updateTime desc", count, 30);
            // If the query returned null, this copy throws, and the catch below turns that into
            // onFailure.
            List images = new ArrayList<>(histories);
            // Posting makes the callback run on the main thread instead of the worker thread.
            handlerHolder.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(images);
                    }
                }
            });
        } catch (Throwable e) {
            // Throwable is caught, so any error from the query or the copy reaches the caller as
            // onFailure with code -1 and a fixed message.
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
