package app.main.feature.image.collect.data;

import app.main.base.remote.api.Callback;
import app.core.common.net.api.model.VideoDetail;

/**
 * Marks the item's large URL as synced once the remote add succeeds, then passes the item itself,
 * not the server reply, to the caller.
 */
public class AddItemCallback implements Callback {

    public final CollectManager manager;
    public final VideoDetail item;
    public final Callback callback;

    public AddItemCallback(CollectManager manager, VideoDetail item, Callback callback) {
        this.manager = manager;
        this.item = item;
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
        // A non-String result throws here, before anything is recorded.
        String value = (String) result;
        manager.syncedUrls.add(item.getLargeUrl());
        if (callback != null) {
            callback.onSuccess(item);
        }
    }
}
