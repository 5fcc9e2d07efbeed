/*
 * Bridges the upload and the search. When the upload yields a URL, it searches that URL for the
 * stored page with a fixed source tag and passes the results to the wrapped callback. Failures
 * pass through with their code and message unchanged.
 */
package common.core.mvp.image.search.bypic;

import app.core.common.net.api.model.RequestConfig;
import common.image.search.helper.ImageSearchHelper;
import common.core.data.remote.callback.ResultCallback;

/**
 * 用于在网络URL请求成功后，继续执行搜图的回调。
 */
public class OtherUrlSearchCallback implements ResultCallback
{
    public final RequestConfig config;
    /**
     * Page number captured when the request began, so the search runs for that page even if the
     * presenter has moved on.
     */
    public final int page;
    public final ResultCallback callback;

    public OtherUrlSearchCallback(RequestConfig config, int page, ResultCallback callback)
    {
        this.config = config;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message)
    {
        callback.onFailure(code, message);
    }

    @Override
    public void onSuccess(Object result)
    {
        String uploadedUrl = (String) result;

        ImageSearchHelper.searchImages(config.params, uploadedUrl, "gd-hbimg-other", page, callback);
    }
}
