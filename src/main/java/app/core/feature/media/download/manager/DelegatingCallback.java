/*
 * Adapts an ApiCallback so that errors pass straight through, while a success reports the
 * VideoDetail fixed at construction instead of the raw result. A null delegate makes both calls do
 * nothing.
 */
package app.core.feature.media.download.manager;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;

import java.util.List;

public class DelegatingCallback implements ApiCallback {
    public final ApiCallback delegate;
    public final VideoDetail data;

    public DelegatingCallback(ImageDownloadManager manager, ApiCallback delegate, VideoDetail data) {
        this.delegate = delegate;
        this.data = data;
    }

    @Override
    public void onError(int code, String msg) {
        if (this.delegate != null)
            this.delegate.onError(code, msg);
    }

    @Override
    public void onSuccess(Object result) {
        List<String> paths = (List<String>) result;

        // The delegate receives the stored detail object, not the path list that arrived as the
        // result.
        if (this.delegate != null)
            this.delegate.onSuccess(this.data);
    }
}
