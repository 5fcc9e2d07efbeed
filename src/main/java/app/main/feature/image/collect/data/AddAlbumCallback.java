/*
 * Wraps an ApiCallback for an add request. On success it adds the VideoInfo's preview URL to the
 * manager's syncedUrls, then passes the VideoInfo itself to the wrapped callback instead of the
 * server's result. Errors pass straight through.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.VideoCollectionManager;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;

public class AddAlbumCallback implements ApiCallback {

    public final VideoCollectionManager manager;
    public final VideoInfo info;
    public final ApiCallback callback;

    public AddAlbumCallback(VideoCollectionManager manager, VideoInfo info, ApiCallback callback) {
        this.manager = manager;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // A null wrapped callback is allowed; the error is then dropped.
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String value = (String) result;
        manager.syncedUrls.add(info.getPreviewUrl());
        if (callback != null) {
            callback.onSuccess(info);
        }
    }
}
