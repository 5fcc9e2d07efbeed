/*
 * Saves one anniversary through the database manager on the running thread, then posts either
 * success with true or an error with code -1 to the callback on the main thread.
 */
package app.main.ui.tool.anniversary.data;

import app.core.common.net.api.ApiCallback;
import app.common.base.data.db.manager.DatabaseManager;

/**
 * 保存纪念日到数据库
 */

public class SaveAnniversaryTask implements Runnable {

    public final MainThreadHelper mainThread;
    public final Anniversary anniversary;
    public final ApiCallback callback;

    public SaveAnniversaryTask(MainThreadHelper mainThread, Anniversary anniversary, ApiCallback callback) {
        this.mainThread = mainThread;
        this.anniversary = anniversary;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The save call alone chooses between insert and update, because no lookup by row id
            // happens here.
            DatabaseManager.getInstance().save(anniversary);
            mainThread.mainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
        } catch (Throwable e) {
            // Any Throwable ends here, so a failed save reaches the caller only as code -1.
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
