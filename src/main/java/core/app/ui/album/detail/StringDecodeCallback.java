/*
 * Bridges a raw request to a ResultCallback. Request failures reach the listener as onError with
 * code -1 and are dropped if no listener was given.
 */
package core.app.ui.album.detail;

import core.source.remote.album.BoardAlbumParser;
import common.core.data.remote.callback.ResultCallback;
import app.core.base.net.callback.RequestCallback;

/**
 * 请求回调，返回的字符串交给 BoardAlbumParser 解析
 *
 */
public class StringDecodeCallback implements RequestCallback {
    public final ResultCallback listener;
    public StringDecodeCallback(ResultCallback listener) {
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
        BoardAlbumParser.showResult((String) result, listener);
    }
}
