/*
 * Drives a paged search list: onCreate reads the tab's RequestConfig from the fragment arguments,
 * builds a SearchRequest and loads page 1, refresh resets to page 1 and load-more fetches the
 * current page. Each load posts the query as JSON to the URL in extraConfig and lets
 * SearchCallback convert the response. The DataCallback then updates the fragment's adapter and
 * recycler view. The page field is shared by the request code and the callback and only advances
 * when a page brings results.
 */
package app.tools.resource.pan.search.hh;

import app.core.common.net.api.model.RequestConfig;
import app.common.business.base.page.list.ListFragmentPresenter;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.core.lib.http.HttpClient;
import app.search.model2.SearchCallback;
import app.search.model2.SearchRequest;

import android.os.Bundle;
import android.text.TextUtils;

import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.norvanor.tools.tool.resource.hh.HHPanSearchResultFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.wallpaper.common.data.callback.DataCallback;
import app.common.util.data.json.JsonUtils;

public class HHPanSearchPresenter extends ListFragmentPresenter<HHPanSearchResultFragment> {

    public SearchRequest request;
    /**
     * Starts at 1 and is only incremented after a non-empty page arrives, so an empty or failed
     * load repeats the same page next time.
     */
    public int page = 1;
    public RequestConfig tabInfo;

    public HHPanSearchPresenter(HHPanSearchResultFragment view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before any load, since loadResults reads sourceTag and the request from it.
        tabInfo = (RequestConfig) view.getArguments().getSerializable("tab_info");
        request = new SearchRequest(tabInfo);
        view.resetRecyclerState();
        onRefresh();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadResults();
    }

    @Override
    public void onLoadMore() {
        loadResults();
    }

    public final void loadResults() {
        // Without a sourceTag there is nothing to search, so no request is sent and the list stays
        // as it was.
        if (TextUtils.isEmpty(tabInfo.sourceTag)) {
            return;
        }

        Map<String, Object> templateParams = new HashMap<>();
        templateParams.put("page", page);
        templateParams.put("q", tabInfo.sourceTag);

        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                List list = (List) object;
                if (!CollectionUtils.isEmpty(list)) {
                    // Clearing only on page 1 lets refresh replace old results while load-more
                    // appends.
                    if (page == 1) {
                        MultiTypeAdapter adapter = view.adapter;
                        if (adapter != null) {
                            adapter.clear();
                        }
                    }
                    SimpleRecyclerView recyclerView = view.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.finishLoading();
                    }
                    MultiTypeAdapter adapter = view.adapter;
                    if (adapter != null) {
                        adapter.addData(list);
                    }
                    // E.g. after page 1 returns items, page becomes 2 for the next onLoadMore.
                    page++;
                } else {
                    // An empty first page clears and resets the list; an empty later page only
                    // notifies the adapter.
                    if (page == 1) {
                        MultiTypeAdapter adapter = view.adapter;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        view.resetRecyclerView();
                    } else {
                        view.notifyAdapterChanged();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors on later pages leave the list and page untouched.
                if (page == 1) {
                    view.refreshRecyclerView();
                }
            }
        };

        templateParams.put("size", 40);
        templateParams.put("type", "");
        // Added last, so config params with the same key override page, q, size and type.
        templateParams.putAll(request.params);
        HttpClient.post(request.requestConfig.extraConfig.get("url"), request.headers,
                JsonUtils.toJson(templateParams), new SearchCallback(request, callback));
    }

}
