/*
 * Checks on the calling thread whether a CollectImageAlbum row exists for a VideoCollection. The
 * result is posted to the callback as a Boolean through manager.handler.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.AlbumCollectionManager;
import com.rs.bs.img.action.collect.CollectImageAlbum;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoCollection;
import media.app.core.storage.db.orm.DbHelper;

public class QueryAlbumExistsTask implements Runnable {

    public final AlbumCollectionManager manager;
    public final VideoCollection collection;
    public final ApiCallback callback;

    public QueryAlbumExistsTask(AlbumCollectionManager manager, VideoCollection collection, ApiCallback callback) {
        this.manager = manager;
        this.collection = collection;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Hidden collections are matched on album_id and others on board_id. In both cases the
            // collection's subtitle is the id value compared.
            String idColumn = collection.isHidden() ? "album_id" : "board_id";
            final boolean exists = DbHelper.getInstance().exists(CollectImageAlbum.class,
                    idColumn + " = ?", new String[]{collection.getSubtitle()});
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is not null-checked here, so it must be non-null or the posted
                    // Runnable throws.
                    callback.onSuccess(exists);
                }
            });
        } catch (Throwable e) {
            // Any failure is reported as false, not as an error, so callers cannot tell a failed
            // lookup from a missing album.
            e.printStackTrace();
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(false);
                }
            });
        }

    }
}
