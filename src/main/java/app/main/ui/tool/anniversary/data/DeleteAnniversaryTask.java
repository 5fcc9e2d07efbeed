/*
 * Deletes one anniversary through the DAO on whichever thread runs this task, then posts the
 * outcome to the main thread through the helper's handler. Any throwable from the delete is caught
 * and turned into a failure, so the callback gets either onSuccess(true) or onFailure(-1, ...).
 */
package app.main.ui.tool.anniversary.data;

import app.core.common.net.api.ApiCallback;
import app.core.data.store.local.db.DaoProvider;

/**
 * 从数据库删除纪念日
 */
public class DeleteAnniversaryTask implements Runnable {

    public final MainThreadHelper mainThread;
    public final Anniversary anniversary;
    public final ApiCallback callback;

    public DeleteAnniversaryTask(MainThreadHelper mainThread, Anniversary anniversary, ApiCallback callback) {
        this.mainThread = mainThread;
        this.anniversary = anniversary;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean deleted;
        try {
            DaoProvider.getDao().delete(anniversary);
            deleted = true;
        } catch (Throwable e) {
            e.printStackTrace();
            deleted = false;
        }
        // Copied into a final local so the anonymous Runnable below can capture it.
        final boolean success = deleted;
        mainThread.mainThread.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed: the delete still happens and the result is dropped.
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(-1, "未知异常");
                }
            }
        });
    }
}
