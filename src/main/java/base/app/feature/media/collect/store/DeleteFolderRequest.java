/*
 * Wraps a caller's callback around a folder-delete request. Errors pass straight through, while
 * success first removes the folder from the manager's in-memory list and persists that list, then
 * forwards the result.
 */
package base.app.feature.media.collect.store;

import app.core.common.net.api.ApiCallback;

public class DeleteFolderRequest implements ApiCallback {
    public final CollectImageManager manager;
    public final CollectFolder folder;
    public final ApiCallback callback;

    public DeleteFolderRequest(CollectImageManager collectionManager, CollectFolder dir, ApiCallback callback) {
        this.manager = collectionManager;
        this.folder = dir;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        ApiCallback cb = this.callback;
        if (cb != null) {
            cb.onError(code, message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException before the folder
        // list changes.
        String filePath = (String) result;
        this.manager.folders.remove(this.folder);
        this.manager.saveFolderList();
        ApiCallback cb = this.callback;
        if (cb != null) {
            cb.onSuccess(filePath);
        }
    }
}
