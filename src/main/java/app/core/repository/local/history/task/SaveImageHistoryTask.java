package app.core.repository.local.history.task;

import app.core.remote.api.common.entity.ImageDetail;

import com.rs.bs.img.action.history.HistoryImageInfo;

/**
 * Upserts one history row keyed by largeUrl. There is no try/catch, so a database failure
 * propagates to the thread running the task.
 */
public class SaveImageHistoryTask implements Runnable {
    public final ImageDetail detail;

    public SaveImageHistoryTask(MainHandlerHolder handlerHolder, ImageDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        HistoryImageInfo historyData = new HistoryImageInfo(detail);
        boolean exists = app.core.storage.db.orm.helper.DatabaseHelper.getInstance().exists(HistoryImageInfo.class, "largeUrl = ?", new String[]{detail.getLargeUrl()});
        long updateTime = System.currentTimeMillis();
        // Both branches use the single timestamp read above.
        if (exists) {
            HistoryImageInfo oldHistoryData = app.core.storage.db.orm.helper.DatabaseHelper.getInstance().findFirst(HistoryImageInfo.class, "largeUrl = ?", new String[]{detail.getLargeUrl()});
            // If the row vanishes between exists and findFirst, nothing is written.
            if (oldHistoryData != null) {
                // Reusing the stored recordId makes the update target the existing entry, so the
                // same URL does not get a second row.
                historyData.recordId = oldHistoryData.recordId;
                historyData.updateTime = updateTime;
                app.core.storage.db.orm.helper.DatabaseHelper.getInstance().update(historyData);
            }
        } else {
            historyData.createTime = updateTime;
            historyData.updateTime = updateTime;
            app.core.storage.db.orm.helper.DatabaseHelper.getInstance().save(historyData);
        }
    }
}
