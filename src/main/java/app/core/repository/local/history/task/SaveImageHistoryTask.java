/*
 * Records a viewed image as a history row, using the detail's large URL as the key. An existing
 * row keeps its dbId and gets a fresh updateTime, while a new row is saved with both times set to
 * now. It runs on the calling thread and reports nothing back.
 */
package app.core.repository.local.history.task;

import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.model.VideoDetail;

import com.rs.bs.img.action.history.HistoryImageInfo;

public class SaveImageHistoryTask implements Runnable {
    public final VideoDetail detail;

    public SaveImageHistoryTask(MainHandlerHolder handlerHolder, VideoDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        HistoryImageInfo historyData = new HistoryImageInfo(detail);
        boolean exists = DaoProvider.getDao().exists(HistoryImageInfo.class, "largeUrl = ?", new String[]{detail.getLargeUrl()});
        // One timestamp is taken, so a new row's createTime and updateTime are equal.
        long updateTime = System.currentTimeMillis();
        if (exists) {
            HistoryImageInfo oldHistoryData = DaoProvider.getDao().findFirst(HistoryImageInfo.class, "largeUrl = ?", new String[]{detail.getLargeUrl()});
            // If no row is found here, nothing is written.
            if (oldHistoryData != null) {
                // Reusing the old dbId makes update overwrite that row rather than add a second
                // one.
                historyData.dbId = oldHistoryData.dbId;
                historyData.updateTime = updateTime;
                DaoProvider.getDao().update(historyData);
            }
        } else {
            historyData.createTime = updateTime;
            historyData.updateTime = updateTime;
            DaoProvider.getDao().save(historyData);
        }
    }
}
