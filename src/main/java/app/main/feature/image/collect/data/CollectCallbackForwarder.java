/*
 * Forwards the result of a folder-rename request. On success it renames the folder from oldDirName
 * to newDirName in the manager's state through CollectImageManager.updateFolderName, then passes
 * the server's String result on. Errors reach the wrapped callback unchanged, and the local state
 * is left as it was.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.CollectImageManager;
import app.core.common.net.api.ApiCallback;

public class CollectCallbackForwarder implements ApiCallback {

    public final CollectImageManager manager;
    public final String oldDirName;
    public final String newDirName;
    public final ApiCallback callback;

    public CollectCallbackForwarder(CollectImageManager manager, String oldDirName, String newDirName,
            ApiCallback callback) {
        this.manager = manager;
        this.oldDirName = oldDirName;
        this.newDirName = newDirName;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the server result is not a String, and the local
        // rename is then skipped.
        String value = (String) result;
        // The local rename runs before the caller is told, so the callback already sees the new
        // name applied.
        CollectImageManager.updateFolderName(manager, oldDirName, newDirName);
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
