/*
 * Deletes a batch of downloaded videos. It removes their database records in one call, then
 * deletes each video's file at its getFilePath location, skipping null entries. It reports true,
 * or a failure message, through the folder manager's handler.
 */
package app.core.feature.media.download.manager;

import com.rs.bs.img.action.download.DownloadVideoInfo;

import app.base.util.io.file.ops.FileUtils;
import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.ApiCallback;

import java.util.List;

public class VideoSaveTask implements Runnable {
    public final DownloadFolderManager host;
    public final List infos;
    public final ApiCallback callback;

    public VideoSaveTask(DownloadFolderManager folderManager, List list, ApiCallback fileSaveInterface) {
        host = folderManager;
        infos = list;
        callback = fileSaveInterface;
    }

    @Override
    public void run() {
        try {
            // Records go first. If a file delete throws, the rows are already gone and only the
            // message-only onError is posted.
            DaoProvider.getDao().deleteList(this.infos);
            for (DownloadVideoInfo videoInfo : (List<DownloadVideoInfo>) infos) {
                if (videoInfo == null) {
                    continue;
                }
                FileUtils.delete(videoInfo.getFilePath());
            }
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // This callback takes a message alone, with no error code.
                        callback.onError("未知异常");
                    }
                }
            });
        }
    }
}
