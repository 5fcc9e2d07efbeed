/*
 * Loads search-by-image results page by page, linking pages with a server cursor. The first page
 * sends the image URI from RequestConfig.cacheKey in a form upload to Baidu's image search,
 * through SignCallback and then UrlSearchCallback. Later pages go to
 * ImageSearchHelper.fetchNextPage with the saved cursor. Each success stores the returned cursor
 * and hands the items to the fragment.
 */
package common.core.mvp.image.search.bypic;

import common.image.search.helper.ImageSearchHelper;
import app.core.lib.http.HttpClient;
import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.shared.util.params.CommonParams;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rs.bs.img.search.bypic.BaiduPicSearchFragment;

import java.util.HashMap;
import common.core.data.remote.callback.ResultCallback;

public class BaiduPicSearchPresenter extends BaseFlowImageTask<BaiduPicSearchFragment> {
    /**
     * Cursor for the next page; when it is null or empty, the next request starts over with an
     * upload.
     */
    public String nextCursor;

    public BaiduPicSearchPresenter(BaiduPicSearchFragment view) {
        super(view);
    }

    @Override
    public void requestPage(@NonNull RequestConfig requestConfig) {
        // Clearing the cursor on page zero makes a refresh start again from the upload.
        if (isFirstPage()) {
            nextCursor = null;
        }
        String thisPagePrefix = nextCursor;
        int thisPage = page;
        ResultCallback<SearchResultData> callback = new ResultCallback<SearchResultData>() {
            @Override
            public void onError(int code, String msg) {
                view.onLoadFailed(code, msg);
            }

            @Override
            public void onSuccess(SearchResultData result) {
                // Storing the cursor turns the next requestPage into a fetchNextPage call; an
                // empty cursor sends it back to the upload.
                nextCursor = result.cursor;
                view.onImagesLoaded(result.items);
            }
        };

        // With a null config, nothing is requested and neither callback runs.
        if (requestConfig != null) {
            if (TextUtils.isEmpty(requestConfig.cacheKey)) {
                // An empty cacheKey fails at once, synchronously, with code -1.
                callback.onError(-1, "url is null");
            } else {
                // 没有游标时先上传图片识图，否则按游标取下一页
                if (TextUtils.isEmpty(thisPagePrefix)) {
                    String uri = requestConfig.cacheKey;
                    // Only CDN URLs get the suffix swapped before upload; other URIs are sent
                    // unchanged.
                    if (ImageSearchHelper.isCdnUrl(uri)) {
                        uri = uri.replace("_fw480webp", "_fw1200png");
                    }
                    String sdkParams = "{\"data\":\"<SDK_PARAMS_DATA>\",\"key_id\":\"23\",\"sign\":\"<SDK_PARAMS_SIGN>\"}";
                    // The callbacks are chained: SignCallback wraps UrlSearchCallback, which holds
                    // the config, the page and the result callback.
                    UrlSearchCallback urlSearchCallback = new UrlSearchCallback(requestConfig, thisPage, callback);
                    SignCallback signCallback = new SignCallback(urlSearchCallback);
                    HashMap<String, String> params = CommonParams.baseParams("image", uri, "sdkParams", sdkParams);
                    HttpClient.enqueue(HttpClient.buildRequest("https://graph.baidu.com/upload", null, HttpClient.toFormBody(params)), signCallback);
                } else {
                    ImageSearchHelper.fetchNextPage(requestConfig.params, thisPagePrefix, thisPage, callback);
                }
            }
        }
    }
}
