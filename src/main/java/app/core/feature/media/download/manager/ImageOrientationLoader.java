/*
 * Loads one page of up to 30 downloaded image records filtered by shape, newest updateTime first,
 * starting at the given offset. A copy of the list is delivered through the host's handler. Errors
 * come back as onError with code -1 and the exception message, and a null callback drops either
 * result.
 */
package app.core.feature.media.download.manager;

import com.rs.bs.img.action.download.DownloadImageInfo;

import app.core.common.net.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import media.app.core.storage.db.orm.DbHelper;

/**
 * 按照手机屏幕方向定制列表
 */
public class ImageOrientationLoader implements Runnable {
    public final ImageDownloadManager host;
    public final int orientation;
    public final int offset;
    public final ApiCallback callback;

    public ImageOrientationLoader(ImageDownloadManager downloadManager, int step, int currentOffset, ApiCallback loadInterface) {
        this.host = downloadManager;
        // A value of 1 selects the wide group; every other value selects the tall group.
        orientation = step;
        offset = currentOffset;
        callback = loadInterface;
    }

    @Override
    public void run() {
        try {
            String where = null;
            // The 1.1 factor puts near-square images in group 1. An image 100 wide and 105 high
            // passes because 105 <= 110, while one 100 wide and 120 high falls in the other group.
            if (orientation == 1) {
                where = "height <= width * 1.1";
            } else {
                where = "height > width * 1.1";
            }
            // The where clause has no placeholders, so the argument array is empty. The next page
            // starts at offset + 30.
            final List<DownloadImageInfo> list = DbHelper.getInstance().queryOrdered(DownloadImageInfo.class, where, new String[]{}, "updateTime desc", this.offset, 30);
            final List results = new ArrayList(list);
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(results);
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
