/*
 * Deletes every collected image row whose dirName equals the folder's name. Then, on the main
 * thread, it removes the folder from the manager's list, saves the list and reports success with
 * null.
 */
package base.app.feature.media.collect.store;

import com.rs.bs.img.action.collect.CollectImageInfo;

import app.core.common.net.api.ApiCallback;
import media.app.core.storage.db.orm.DbHelper;

public class DeleteFolderTask implements Runnable {
    public final CollectImageManager manager;
    public final CollectFolder folder;
    public final ApiCallback callback;


    public DeleteFolderTask(CollectImageManager manager, CollectFolder folder, ApiCallback callback) {
        this.manager = manager;
        this.folder = folder;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the calling thread before anything is posted, so the folder is removed only
        // after its rows are gone. An exception here skips the post and the callback.
        DbHelper.get().delete(CollectImageInfo.class, "dirName = ?", new String[]{folder.name});
        manager.handler.post(new Runnable() {

            @Override
            public void run() {
                manager.folders.remove(folder);
                manager.saveFolderList();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }
}
