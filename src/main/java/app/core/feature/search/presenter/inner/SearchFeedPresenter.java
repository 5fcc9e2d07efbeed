/*
 * Routes search feed requests to one of two list endpoints, chosen by the request type. onCreate
 * takes the keyword holder from the hosting activity and the word store from it. This must run
 * before any requestLocal, because both response callbacks receive that store. Each branch builds
 * identical paging parameters and differs only in the URL path and the callback class that handles
 * the response.
 */
package app.core.feature.search.presenter.inner;

import app.core.common.net.api.model.RequestConfig;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.ui.main.feed.FeedPresenter;
import app.core.ui.main.feed.ListCallback;
import app.core.ui.page.search.SearchKeywordHolder;
import app.main.feature.search.logic.words.LocalHintCallback;
import app.main.feature.search.logic.words.SearchHintCallback;
import app.main.feature.search.logic.words.SearchWordStore;
import com.google.gson.JsonArray;
import app.shared.util.params.CommonParams;

import android.os.Bundle;

import com.rs.bs.img.search.inner.SearchFragment;

import java.util.HashMap;
import java.util.Map;

public class SearchFeedPresenter extends FeedPresenter<SearchFragment> {

    /**
     * Set in onCreate from the hosting activity; null until then.
     */
    public SearchKeywordHolder keywordHolder;

    /**
     * Word store from the keyword holder; it is passed into each response callback.
     */
    public SearchWordStore repository;

    public SearchFeedPresenter(SearchFragment view) {
        super(view);
    }


    /**
     * The hosting activity must implement SearchKeywordHolder. Otherwise this cast throws
     * ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keywordHolder = (SearchKeywordHolder) view.getActivity();
        repository = keywordHolder.getListener();
    }

    @Override
    public boolean shouldSkipLocal(RequestConfig config, int flag, ListCallback callback) {
        return false;
    }

    @Override
    public void requestLocal(RequestConfig config, int flag, ListCallback callback) {
        // Only request types 523 and 524 send a request. Any other type returns without calling
        // the callback.
        switch (config.requestType) {
            // 图片搜索
            case 523: {
                String keyword = config.sourceTag;
                Map<String, String> extraParams = config.params;
                int pageIndex = page;
                HashMap params = CommonParams.baseParams("word", keyword);
                // Offset-based paging with 20 per page: page 0 sends offset 0, and page 2 sends
                // offset 40.
                params.put("offset", String.valueOf(pageIndex * 20));
                params.put("num", String.valueOf(20));
                if (extraParams != null) {
                    // Extra params are added last, so caller-supplied word, offset or num values
                    // replace the defaults above.
                    params.putAll(extraParams);
                }
                String url = ApiConfig.buildUrl("/image/search/v3/list");
                ApiConfig.getInstance();
                // The response is parsed as a JsonArray and handled by SearchHintCallback together
                // with the word store and feed callback.
                ApiClient.getObject(url, params, JsonArray.class,
                        new SearchHintCallback(repository, callback));
                break;
            }

            // 视频搜索
            case 524: {
                String keyword = config.sourceTag;
                Map<String, String> extraParams = config.params;
                int pageIndex = page;
                HashMap params = CommonParams.baseParams("word", keyword);
                // Same paging rule as case 523, for example page 1 sends offset 20.
                params.put("offset", String.valueOf(pageIndex * 20));
                params.put("num", String.valueOf(20));
                if (extraParams != null) {
                    params.putAll(extraParams);
                }
                String url = ApiConfig.buildUrl("/video/search/v2/list");
                ApiConfig.getInstance();
                // This branch uses LocalHintCallback instead of SearchHintCallback; the request
                // parameters are otherwise identical to case 523.
                ApiClient.getObject(url, params, JsonArray.class,
                        new LocalHintCallback(repository, callback));
                break;
            }

            // Unrecognised request types send nothing, and the feed callback is never invoked for
            // them.
            default:
                break;
        }
    }
}
