/*
 * Records each downloaded image from a VideoDetail list in the database on a background thread,
 * and flags its URL in ImageDownloadManager's downloaded map.
 * ImageDownloadManager.refreshImageSizes creates and queues it after the pictures arrive.
 */
package app.core.feature.media.download.manager;

import app.core.common.net.api.model.VideoDetail;

import com.rs.bs.img.action.download.DownloadImageInfo;

import java.util.List;
import media.app.core.storage.db.orm.DbHelper;

public class ImageInfoSaver implements Runnable {
    public final ImageDownloadManager callback;
    public final List images;

    public ImageInfoSaver(ImageDownloadManager imageDownloadManager, List list) {
        this.callback = imageDownloadManager;
        this.images = list;
    }

    @Override
    public void run() {
        for (VideoDetail videoDetail : (List<VideoDetail>) images) {
            DownloadImageInfo downloadImageInfo = new DownloadImageInfo(videoDetail);
            ImageDownloadManager downloadManager = callback;
            // A row counts as present when both largeUrl and dirName match. Existing rows keep
            // their timestamps; new rows get createTime and updateTime set to the same current
            // millis.
            if (!DbHelper.getInstance().exists(DownloadImageInfo.class, "largeUrl = ? and dirName = ?", new String[]{downloadImageInfo.largeUrl, downloadImageInfo.dirName})) {
                downloadImageInfo.updateTime = downloadImageInfo.createTime = System.currentTimeMillis();
                DbHelper.getInstance().save(downloadImageInfo);
            }
            downloadManager.downloaded.put(downloadImageInfo.largeUrl, true);
        }
    }
}
