package core.app.ui.album.detail;

import core.app.common.util.callback.RequestCallback;
import core.app.data.net.api.ResultCallback;
import core.source.remote.album.DialogHelper;

/**
 * 花瓣回调
 *
 */
public class ForwardingCallback implements RequestCallback {

    public final ResultCallback listener;

    public ForwardingCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        // Failures always carry code -1, and nothing is reported when the listener is null.
        if (listener != null) {
            listener.onError(-1, msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
       // The cast assumes the request delivered a String body.
       DialogHelper.showResult((String) result, listener);
    }
}
