/*
 * Loads one page of saved CollectImageInfo rows, newest updateTime first, filtered by orientation
 * and optionally by folder. The query runs on the calling thread. The copied list, or the error,
 * is then posted through manager.handler, so the callback runs on that handler's thread.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.CollectImageManager;
import android.text.TextUtils;

import com.rs.bs.img.action.collect.CollectImageInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import media.app.core.storage.db.orm.DbHelper;

public class ImageInfoQueryTask implements Runnable {

    public final CollectImageManager manager;
    public final String dirName;
    public final boolean landscape;
    public final int offset;
    public final ApiCallback callback;

    public ImageInfoQueryTask(CollectImageManager manager, String dirName, boolean landscape, int offset,
            ApiCallback callback) {
        this.manager = manager;
        this.dirName = dirName;
        this.landscape = landscape;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List infos;
            String selection;
            // A null or empty dirName means all folders: only the orientation filter applies, with
            // an empty bind-argument array.
            if (TextUtils.isEmpty(dirName)) {
                // Landscape includes square images. A 100x100 image has height <= width, so it
                // matches the landscape filter and never the portrait one.
                selection = landscape ? "height <= width" : "height > width";
                infos = DbHelper.getInstance()
                        .query(CollectImageInfo.class, selection, new String[0], "updateTime desc", offset,
                                100);
            } else {
                selection = landscape ? "dirName = ? and height <= width" : "dirName = ? and height > width";
                infos = DbHelper.getInstance()
                        .query(CollectImageInfo.class, selection, new String[]{dirName}, "updateTime desc", offset,
                                100);
            }
            // The ArrayList constructor copies the query result, so the posted Runnable holds its
            // own list.
            final List<CollectImageInfo> result = new ArrayList(infos);
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            });
        } catch (Throwable e) {
            // Any Throwable is printed, then reported as code -1 with the exception's message,
            // which may be null.
            e.printStackTrace();
            manager.handler.post(new Runnable() {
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
