/*
 * Wraps an ApiCallback for an add request. On success it adds the VideoDetail's large URL to the
 * manager's syncedUrls, then passes the VideoDetail itself to the wrapped callback instead of the
 * server's result. Errors pass straight through.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.CollectImageManager;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;

public class AddItemCallback implements ApiCallback {

    public final CollectImageManager manager;
    public final VideoDetail item;
    public final ApiCallback callback;

    public AddItemCallback(CollectImageManager manager, VideoDetail item, ApiCallback callback) {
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
        String value = (String) result;
        // The URL is recorded even when no wrapped callback is set.
        manager.syncedUrls.add(item.getLargeUrl());
        if (callback != null) {
            callback.onSuccess(item);
        }
    }
}
