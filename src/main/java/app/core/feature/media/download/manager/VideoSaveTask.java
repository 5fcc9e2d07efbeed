package app.core.feature.media.download.manager;

import com.rs.bs.img.action.download.DownloadVideoInfo;

import media.app.common.base.util.misc.CommonUtils;
import media.app.core.storage.db.orm.DbHelper;
import media.app.core.util.callback.ResultCallback;

import java.util.List;

/**
 * Deletes the given video records and their files, then reports the outcome on the host's handler
 * thread.
 */
public class VideoSaveTask implements Runnable {
    public final DownloadFolderManager host;
    public final List infos;
    public final ResultCallback callback;

    public VideoSaveTask(DownloadFolderManager folderManager, List list, ResultCallback fileSaveInterface) {
        host = folderManager;
        infos = list;
        callback = fileSaveInterface;
    }

    @Override
    public void run() {
        try {
            // Rows go first, so a database failure touches no file; a throw in the file loop still
            // reports failure with the rows already gone.
            DbHelper.getInstance().delete(this.infos);
            for (DownloadVideoInfo videoInfo : (List<DownloadVideoInfo>) infos) {
                if (videoInfo == null) {
                    // Null entries are skipped.
                    continue;
                }
                CommonUtils.deleteFile(videoInfo.getFilePath());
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
                        callback.onError("未知异常");
                    }
                }
            });
        }
    }
}
