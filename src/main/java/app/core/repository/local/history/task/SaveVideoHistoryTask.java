/*
 * Records a watched video as a history row, matching its hdVideoUrl column against the data's
 * preview URL. A matching row keeps its dbId and gets a fresh updateTime, while a new row gets
 * both times set to now. It runs on the calling thread and reports nothing back.
 */
package app.core.repository.local.history.task;

import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.model.VideoInfo;

import com.rs.bs.img.action.history.HistoryVideoInfo;

public class SaveVideoHistoryTask implements Runnable {
    public final VideoInfo data;

    public SaveVideoHistoryTask(ImageMainHandlerHolder handlerHolder, VideoInfo data) {
        this.data = data;
    }

    @Override
    public void run() {
        HistoryVideoInfo historyData = new HistoryVideoInfo(data);
        boolean exists = DaoProvider.getDao().exists(HistoryVideoInfo.class, "hdVideoUrl = ?", new String[]{data.getPreviewUrl()});
        // One timestamp serves both fields, so a new row's createTime equals its updateTime.
        long updateTime = System.currentTimeMillis();
        if (exists) {
            HistoryVideoInfo oldHistoryData = DaoProvider.getDao().findFirst(HistoryVideoInfo.class, "hdVideoUrl = ?", new String[]{data.getPreviewUrl()});
            // If the lookup finds nothing, nothing is written.
            if (oldHistoryData != null) {
                // Copying the old dbId makes update replace that row instead of inserting a
                // duplicate.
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
