package app.download.task;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps the response body of a download so that reading it reports progress to the callback.
 */
public class ProgressInterceptor implements Interceptor {
    public final DownloadTask task;
    public final ProgressCallback callback;

    public ProgressInterceptor(DownloadTask task, ProgressCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), task, callback))
                .build();
    }
}
