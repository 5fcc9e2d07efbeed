/*
 * Wraps another callback. On success it drops the item's large URL from the store's syncedUrls and
 * forwards the returned string; on error it only forwards code and message.
 */
package base.app.feature.media.collect.store;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;

/**
 * 回调成功时移除已记录的地址
 */
public class CollectRemoveCallback implements ApiCallback {
    public final CollectImageManager store;
    public final VideoDetail keySource;
    public final ApiCallback callback;

    public CollectRemoveCallback(final CollectImageManager store, final VideoDetail keySource, ApiCallback callback) {
        this.store = store;
        this.keySource = keySource;
        this.callback = callback;
    }

    @Override
    public void onError(int code, final String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onSuccess(final Object data) {
        final String url = (String) data;
        // The key removed is the item's large URL, not the string passed to onSuccess.
        store.syncedUrls.remove(keySource.getLargeUrl());
        if (callback != null) {
            callback.onSuccess(url);
        }
    }
}
