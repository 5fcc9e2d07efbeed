/*
 * Loads one page of up to 30 collected image albums from the local database on whichever thread
 * runs it, then posts the outcome to the manager's handler so the callback fires on that handler's
 * thread. A null or empty folder name reads the whole album table; otherwise only that folder's
 * rows are read. On success the callback gets a fresh list copy, and any throwable becomes onError
 * with code -1 and the exception message.
 */
package base.app.feature.media.collect.store;

import android.text.TextUtils;


import com.rs.bs.img.action.collect.CollectImageAlbum;

import java.util.ArrayList;
import java.util.List;
import common.core.data.remote.callback.ResultCallback;
import media.app.core.storage.db.orm.DbHelper;

public class AlbumQueryTask implements Runnable {
    public final AlbumCollectionManager manager;
    public final String dirName;
    public final int offset;
    public final ResultCallback callback;

    public AlbumQueryTask(AlbumCollectionManager collectionManager, String dirName, int offset, ResultCallback callback) {
        this.manager = collectionManager;
        this.dirName = dirName;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<CollectImageAlbum> albums;
            // TextUtils.isEmpty treats null and "" alike, so both take the unfiltered query.
            if (TextUtils.isEmpty(this.dirName)) {
                albums = DbHelper.getInstance().queryList(CollectImageAlbum.class, "", new String[0], this.offset, 30);
            } else {
                // Page size is fixed at 30 and offset counts rows, so offset 60 returns the 61st
                // to 90th matching albums.
                albums = DbHelper.getInstance().queryList(CollectImageAlbum.class, "dirName = ? order by updateTime desc", new String[]{this.dirName}, this.offset, 30);
            }
            final List<CollectImageAlbum> finalAlbums = albums;
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ResultCallback cb = AlbumQueryTask.this.callback;
                    if (cb != null) {
                        cb.onSuccess(new ArrayList(finalAlbums));
                    }
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ResultCallback cb = AlbumQueryTask.this.callback;
                    if (cb != null) {
                        cb.onError(-1, e.getMessage());
                    }
                }
            });
        }
    }
}
