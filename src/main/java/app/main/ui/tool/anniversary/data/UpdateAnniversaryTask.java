/*
 * Upserts one anniversary on the running thread by looking for a row with the same row id,
 * updating it if one exists and inserting otherwise, then reports on the main thread. Unlike the
 * save and query tasks, failure is reported through onFailure instead of onError.
 */
package app.main.ui.tool.anniversary.data;

import app.core.common.net.api.ApiCallback;
import app.common.base.data.db.manager.DatabaseManager;

/**
 * 更新纪念日
 *
 */

public class UpdateAnniversaryTask implements Runnable {
    public final MainThreadHelper mainThread;
    public final Anniversary anniversary;
    public final ApiCallback callback;

    public UpdateAnniversaryTask(MainThreadHelper mainThread, Anniversary anniversary, ApiCallback callback) {
        this.mainThread = mainThread;
        this.anniversary = anniversary;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // This local shadows the field, and only whether it is null matters, since the field's
            // object is what gets written. An object still holding the default rowId of -1 is
            // looked up with id -1.
            Anniversary anniversary = DatabaseManager.getInstance().queryFirst(Anniversary.class,
                    "_id = ?", new String[]{String.valueOf(this.anniversary.rowId)});
            if (anniversary != null) {
                DatabaseManager.getInstance().update(this.anniversary);
            } else {
                DatabaseManager.getInstance().insert(this.anniversary);
            }

            mainThread.mainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
        } catch (Throwable e) {
            // Failure in the lookup, the update or the insert lands here and is reported as code
            // -1.
            e.printStackTrace();
            mainThread.mainThread.post(new Runnable() {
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
