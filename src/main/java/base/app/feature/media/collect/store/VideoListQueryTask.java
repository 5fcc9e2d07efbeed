/*
 * Reads one page of up to 30 collected videos, newest updateTime first, on a worker thread and
 * posts the outcome to the manager's main-looper handler. A null or empty folder name pages
 * through all folders; otherwise only that folder's rows are read. On success the callback
 * receives a new ArrayList copy, and any throwable becomes code -1 with the exception message.
 */
package base.app.feature.media.collect.store;

import android.text.TextUtils;

import app.core.common.net.api.ApiCallback;

import com.rs.bs.img.action.collect.CollectVideoInfo;

import java.util.ArrayList;
import java.util.List;
import media.app.core.storage.db.orm.DbHelper;

public class VideoListQueryTask implements Runnable {
    public final VideoCollectionManager manager;
    public final String dirName;
    public final int offset;
    public final ApiCallback callback;

    public VideoListQueryTask(VideoCollectionManager collectionManager, String dirName, int offset, ApiCallback callback) {
        this.manager = collectionManager;
        this.dirName = dirName;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<CollectVideoInfo> videos;
            if (TextUtils.isEmpty(this.dirName)) {
                // Offset counts rows, not pages: offset 30 returns rows 31 to 60 of the ordered
                // result.
                videos = DbHelper.getInstance().queryList(CollectVideoInfo.class, "", new String[0], "updateTime desc", this.offset, 30);
            } else {
                videos = DbHelper.getInstance().queryList(CollectVideoInfo.class, "dirName = ? ", new String[]{this.dirName}, "updateTime desc", this.offset, 30);
            }
            final List<CollectVideoInfo> finalVideos = videos;
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ApiCallback cb = VideoListQueryTask.this.callback;
                    // The callback field is read when the posted Runnable runs, and a null
                    // callback drops the result.
                    if (cb != null) {
                        cb.onSuccess(new ArrayList(finalVideos));
                    }
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ApiCallback cb = VideoListQueryTask.this.callback;
                    if (cb != null) {
                        cb.onError(-1, e.getMessage());
                    }
                }
            });
        }
    }
}
