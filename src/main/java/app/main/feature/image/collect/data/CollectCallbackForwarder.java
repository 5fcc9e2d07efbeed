package app.main.feature.image.collect.data;

import app.main.base.remote.api.Callback;

/**
 * Wraps a callback so that a successful remote rename also renames the local directory before the
 * caller hears of it.
 */
public class CollectCallbackForwarder implements Callback {

    public final CollectManager manager;
    public final String oldDirName;
    public final String newDirName;
    public final Callback callback;

    public CollectCallbackForwarder(CollectManager manager, String oldDirName, String newDirName,
            Callback callback) {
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
        String value = (String) result;
        // Runs only on success, so after an error the local name stays as it was.
        CollectManager.renameDirectory(manager, oldDirName, newDirName);
        if (callback != null) {
            callback.onSuccess(value);
        }
    }
}
