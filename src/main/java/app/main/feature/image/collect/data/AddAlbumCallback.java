package app.main.feature.image.collect.data;

import app.main.base.remote.api.Callback;
import app.core.common.net.api.model.VideoInfo;

public class AddAlbumCallback implements Callback {

    public final VideoCollectionManager manager;
    public final VideoInfo info;
    public final Callback callback;

    public AddAlbumCallback(VideoCollectionManager manager, VideoInfo info, Callback callback) {
        this.manager = manager;
        this.info = info;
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
        manager.previewUrls.add(info.getPreviewUrl());
        if (callback != null) {
            callback.onSuccess(info);
        }
    }
}
