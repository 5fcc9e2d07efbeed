/*
 * Bridges the upload and the search. When the upload yields a URL, it passes that URL and the
 * stored page to ImageSearchHelper.searchSimilarImages, with no source tag, and results go to the
 * wrapped callback. Failures pass through with their code and message unchanged.
 */
package common.core.mvp.image.search.bypic;

import app.core.common.net.api.model.RequestConfig;
import common.image.search.helper.ImageSearchHelper;
import common.core.data.remote.callback.ResultCallback;

/**
 * 用于在网络URL请求成功后，继续执行搜图的回调。
 */
public class UrlSearchCallback implements ResultCallback
{
    public final RequestConfig config;
    /**
     * Page number captured when the request began, so the search runs for that page regardless of
     * later presenter changes.
     */
    public final int page;
    public final ResultCallback callback;

    public UrlSearchCallback(RequestConfig config, int page, ResultCallback callback)
    {
        this.config = config;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message)
    {
        this.callback.onFailure(code, message);
    }

    @Override
    public void onSuccess(Object result)
    {
        String uploadedUrl = (String) result;
        ImageSearchHelper.searchSimilarImages(this.config.params, uploadedUrl, this.page, this.callback);
    }
}
