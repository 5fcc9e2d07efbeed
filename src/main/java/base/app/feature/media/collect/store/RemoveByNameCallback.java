package base.app.feature.media.collect.store;

import base.app.common.api.request.Callback;
import app.core.common.net.api.model.VideoInfo;

public class RemoveByNameCallback implements Callback {
    public final VideoCollectionManager holder;
    public final VideoInfo keySource;
    public final Callback callback;

    public RemoveByNameCallback(final VideoCollectionManager holder, final VideoInfo keySource, Callback callback) {
        this.holder = holder;
        this.keySource = keySource;
        this.callback = callback;
    }

    @Override
    public void onError(int code, final String message) {
        // An error leaves cloudItems unchanged.
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onSuccess(final Object data) {
        final String url = (String) data;
        // The entry is removed using keySource's preview URL, not the URL in data. data must be a
        // String.
        holder.cloudItems.remove(keySource.getPreviewUrl());
        if (callback != null) {
            callback.onSuccess(url);
        }
    }
}
