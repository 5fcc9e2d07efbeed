package app.core.feature.media.download.manager;

import app.core.data.store.local.db.DaoProvider;
import app.core.common.net.api.model.VideoDetail;

import com.rs.bs.img.action.download.DownloadImageInfo;

import java.util.List;

/**
 * Records each image once per URL and folder, keyed by largeUrl and dirName.
 */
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
            if (!DaoProvider.getDao().exists(DownloadImageInfo.class, "largeUrl = ? and dirName = ?", new String[]{downloadImageInfo.largeUrl, downloadImageInfo.dirName})) {
                downloadImageInfo.updateTime = downloadImageInfo.createTime = System.currentTimeMillis();
                DaoProvider.getDao().save(downloadImageInfo);
            }
            // The URL is marked as downloaded even when its row already existed, and this runs on
            // the executor thread.
            downloadManager.downloaded.put(downloadImageInfo.largeUrl, true);
        }
    }
}
