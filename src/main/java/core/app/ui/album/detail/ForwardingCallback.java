/*
 * Adapts a raw request to an ApiCallback. The reply string goes to BoardAlbumParser for parsing,
 * and request errors are forwarded with code -1.
 */
package core.app.ui.album.detail;

import app.core.common.net.api.ApiCallback;
import core.source.remote.album.BoardAlbumParser;
import app.core.base.net.callback.RequestCallback;

/**
 * 花瓣回调
 *
 */
public class ForwardingCallback implements RequestCallback {

    public final ApiCallback listener;

    public ForwardingCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        if (listener != null) {
            listener.onError(-1, msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
       // The result is cast to String, so a reply of any other type throws here.
       BoardAlbumParser.showResult((String) result, listener);
    }
}
