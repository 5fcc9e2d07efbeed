/*
 * Writes one DownloadVideoInfo row for each non-null DownloadFolder when a video download
 * finishes. VideoDownloadCallback runs it on a background executor.
 */
package app.core.feature.media.download.manager;

import app.core.common.net.api.model.VideoInfo;

import com.rs.bs.img.action.download.DownloadFolder;
import com.rs.bs.img.action.download.DownloadVideoInfo;

import java.util.List;
import media.app.core.storage.db.orm.DbHelper;

public class VideoInfoSaver implements Runnable {
    public final DownloadFolderManager manager;
    public final List folders;
    public final VideoInfo video;

    public VideoInfoSaver(DownloadFolderManager downloadFolderManager, List list, VideoInfo videoInfo) {
        this.manager = downloadFolderManager;
        this.folders = list;
        this.video = videoInfo;
    }

    @Override
    public void run() {
        for (DownloadFolder downloadFolder : (List<DownloadFolder>) folders) {
            if (downloadFolder != null) {
                DownloadVideoInfo downloadVideoInfo = new DownloadVideoInfo(downloadFolder, video);
                // A row is skipped when one with the same hdVideoUrl and dirName already exists,
                // so running again for the same video and folder adds nothing. New rows get equal
                // createTime and updateTime. For example, two folders with no existing rows
                // produce two rows for the same URL.
                if (!DbHelper.getInstance().exists(DownloadVideoInfo.class, "hdVideoUrl = ? and dirName = ?", new String[]{downloadVideoInfo.hdVideoUrl, downloadVideoInfo.dirName})) {
                    downloadVideoInfo.updateTime = downloadVideoInfo.createTime = System.currentTimeMillis();
                    DbHelper.getInstance().save(downloadVideoInfo);
                }
            }
        }
    }
}
