/*
 * Removes a batch of downloaded images. It deletes their database records in one call, then each
 * image's file, then each image's entry in the host manager's downloaded map, and finally posts a
 * success callback through the host's handler. Any throwable stops the remaining steps and is
 * reported as onError with code -1.
 */
package app.core.feature.media.download.manager;

import com.rs.bs.img.action.download.DownloadImageInfo;

import app.base.util.io.file.ops.FileUtils;
import app.core.common.net.api.ApiCallback;
import com.app.main.common.picture.PictureUtils;
import app.core.data.store.local.db.DaoProvider;

import java.io.File;
import java.util.List;

/**
 * 图片删除
 */
public class ImageDeleteTask implements Runnable {
    public final ImageDownloadManager host;
    /**
     * Raw list; run casts the elements to DownloadImageInfo and skips null entries.
     */
    public final List images;
    public final ApiCallback callback;

    public ImageDeleteTask(ImageDownloadManager downloadManager, List list, ApiCallback imageLoadInterface) {
        host = downloadManager;
        images = list;
        callback = imageLoadInterface;
    }

    @Override
    public void run() {
        try {
            // Records are removed before any file. If a later step throws, those rows stay deleted
            // and only the error callback is posted.
            DaoProvider.getDao().deleteList(this.images);
            for (DownloadImageInfo imageInfo : (List<DownloadImageInfo>) images) {
                if (imageInfo == null) {
                    continue;
                }
                // The file name comes from largeUrl via PictureUtils and is joined to dirPath with
                // the platform separator.
                FileUtils.delete(imageInfo.dirPath + File.separator
                        + PictureUtils.buildFileName(imageInfo.largeUrl));
                // Drops the existence flag that ImageExistsTask caches under the same largeUrl
                // key.
                host.downloaded.remove(imageInfo.largeUrl);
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
                        callback.onError(-1, "未知异常");
                    }
                }
            });
        }
    }
}
