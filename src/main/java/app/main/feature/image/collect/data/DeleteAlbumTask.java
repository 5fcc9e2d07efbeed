/*
 * A Runnable that deletes every CollectImageAlbum row whose title equals the given title, through
 * DbHelper, and reports nothing back.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.AlbumCollectionManager;
import com.rs.bs.img.action.collect.CollectImageAlbum;

import media.app.core.storage.db.orm.DbHelper;

public class DeleteAlbumTask implements Runnable {

    public final String title;

    public DeleteAlbumTask(AlbumCollectionManager manager, String title) {
        this.title = title;
    }

    @Override
    public void run() {
        // No exception is caught here, so a failure propagates to whatever runs this task.
        DbHelper.getInstance().delete(CollectImageAlbum.class, "title = ?", new String[]{title});
    }
}
