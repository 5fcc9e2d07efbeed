/*
 * Loads one page of up to 30 downloaded video records whose dirName equals the given folder name,
 * newest updateTime first, starting at the given offset. A copy of the list is posted to the
 * callback through the folder manager's handler. Failures post onError with -1 and the exception
 * message, and a null callback drops either result.
 */
package app.core.feature.media.download.manager;

import com.rs.bs.img.action.download.DownloadVideoInfo;

import app.core.common.net.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import media.app.core.storage.db.orm.DbHelper;

/**
 * 视频列表加载
 */
public class VideoListLoader implements Runnable {
    public final DownloadFolderManager host;
    public final String dirName;
    public final int offset;
    public final ApiCallback callback;

    public VideoListLoader(DownloadFolderManager folderManager, String folderName, int currentOffset, ApiCallback videoLoadInterface) {
        host = folderManager;
        dirName = folderName;
        offset = currentOffset;
        callback = videoLoadInterface;
    }

    @Override
    public void run() {
        try {
            // The ordering is written into the condition string itself. dirName is bound to its
            // single placeholder, and offset and 30 page the rows.
            final List<DownloadVideoInfo> list = DbHelper.getInstance().queryList(
                    DownloadVideoInfo.class, "dirName = ? order by updateTime desc",
                    new String[]{dirName}, offset, 30);
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(new ArrayList<>(list));
                    }
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            });
        }

    }
}
