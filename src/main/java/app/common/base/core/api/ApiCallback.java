/*
 * Bridges OkHttp's Callback to the app's ApiCallback. Network failures are reposted to the
 * main-thread handler with code -1. Responses go to ApiClient.parseResponse, together with the
 * stored result class and cache flag, and that method does the parsing and delivery.
 */
package app.common.base.core.api;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ApiCallback implements Callback {
    public final app.core.common.net.api.ApiCallback callback;
    public final boolean useCache;
    public final Class resultClass;

    public ApiCallback(app.core.common.net.api.ApiCallback callback, Class resultClass, boolean useCache) {
        this.callback = callback;
        this.resultClass = resultClass;
        this.useCache = useCache;
    }

    @Override
    public void onFailure(Call call, final IOException exception) {
        // With no callback, a failure is dropped here, but onResponse has no such check and passes
        // the null on.
        if (callback == null) return;

        // Report the failure on the main thread
        ApiClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Unknown-host failures are reported without the exception's text.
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
        ApiClient.parseResponse(response, resultClass, useCache, callback);
    }
}
