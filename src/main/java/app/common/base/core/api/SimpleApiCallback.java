package app.common.base.core.api;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SimpleApiCallback implements Callback {
    public final app.core.common.net.api.ApiCallback callback;
    public final Class resultClass;

    public SimpleApiCallback(app.core.common.net.api.ApiCallback callback, Class resultClass) {
        this.callback = callback;
        this.resultClass = resultClass;
    }

    /**
     * Called when the request could not be executed due to cancellation, a
     * connectivity problem or timeout. Because networks can fail during an
     * exchange, it is possible that the remote server accepted the request
     * before the failure.
     *
     * @param call the call that failed
     * @param exception the exception that triggered the failure
     */
    @Override
    public void onFailure(Call call, final IOException exception) {
        if (callback == null) return;

        ApiClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (exception instanceof UnknownHostException) {
                    callback.onFailure(-1, "");
                } else {
                    callback.onFailure(-1, exception.getMessage());
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ApiClient.parseResponse(response, resultClass, false, callback);
    }
}
