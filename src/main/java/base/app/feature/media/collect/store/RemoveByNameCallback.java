/*
 * On success, removes the item's preview URL from the manager's syncedUrls and forwards the
 * returned string to the wrapped callback. Errors are forwarded as they are.
 */
package base.app.feature.media.collect.store;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;

public class RemoveByNameCallback implements ApiCallback {
    public final VideoCollectionManager holder;
    public final VideoInfo keySource;
    public final ApiCallback callback;

    public RemoveByNameCallback(final VideoCollectionManager holder, final VideoInfo keySource, ApiCallback callback) {
        this.holder = holder;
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
        // The key removed is the preview URL, whatever string was received.
        holder.syncedUrls.remove(keySource.getPreviewUrl());
        if (callback != null) {
            callback.onSuccess(url);
        }
    }
}
