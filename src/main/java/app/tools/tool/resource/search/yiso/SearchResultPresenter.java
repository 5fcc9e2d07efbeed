/*
 * Loads paged search results for one tab into the list fragment. onCreate reads the tab's
 * RequestConfig from the fragment arguments, builds one SearchRequest and starts a refresh.
 * Refresh resets pageNo to 1, while load-more keeps it. loadPage then posts the keyword, page
 * number and configured params to the configured URL, and SearchCallback parses the reply and
 * hands it back on the main thread. The callback reads pageNo when the reply arrives, not when the
 * request was sent, to decide whether to replace the rows or append to them.
 */
package app.tools.tool.resource.search.yiso;

import yiso.search.request.SearchCallback;
import yiso.search.request.SearchRequest;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.common.business.base.page.list.ListFragmentPresenter;
import app.core.common.net.api.model.RequestConfig;
import app.core.lib.http.HttpClient;

import android.os.Bundle;
import android.text.TextUtils;

import com.rs.business.abs.page.list.BaseListFragment;
import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.norvanor.tools.tool.resource.yiso.YisoSearchResultFragment;

import java.util.HashMap;
import java.util.List;
import app.common.business.service.api.ResponseCallback;

public class SearchResultPresenter extends ListFragmentPresenter<YisoSearchResultFragment> {
    public RequestConfig tabInfo;
    public SearchRequest request;
    /**
     * Next page to request, starting at 1. It goes up only after a page returns items, so an empty
     * or failed page is requested again on the next load-more.
     */
    public int pageNo = 1;

    public SearchResultPresenter(YisoSearchResultFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment arguments must hold a serialized RequestConfig under "tab_info". The
        // SearchRequest built from it is reused for every page.
        tabInfo = (RequestConfig) view.getArguments().getSerializable("tab_info");
        request = new SearchRequest(tabInfo);
        view.resetRecyclerState();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    public final void loadPage() {
        // Without a keyword nothing is sent, and the list keeps its current state.
        if (TextUtils.isEmpty(tabInfo.sourceTag))
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("name", tabInfo.sourceTag);
        SearchRequest searchRequest = request;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                // Only a failed first page triggers refreshRecyclerView; an error on a later page
                // leaves the shown rows untouched.
                if (pageNo == 1)
                    view.refreshRecyclerView();
            }

            @Override
            public void onSuccess(Object data) {
                List list = (List) data;
                if (!CollectionUtils.isEmpty(list)) {
                    // pageNo 1 means a refresh, so the old rows are cleared before the new ones
                    // are added. For example, after pages 1 and 2 have loaded, pageNo is 3; a
                    // refresh sets it back to 1, and the list then shows only the new first page.
                    if (pageNo == 1) {
                        MultiTypeAdapter adapter = view.adapter;
                        if (adapter != null) {
                            adapter.clear();
                        }
                    }
                    BaseListFragment fragment = view;
                    SimpleRecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.finishLoading();
                    }
                    MultiTypeAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.addData(list);
                    }
                    pageNo++;
                } else {
                    // An empty first page clears the rows and resets the recycler view. An empty
                    // later page only notifies the adapter, and pageNo is left unchanged.
                    if (pageNo == 1) {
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
        };
        // configured request params are applied last and win over the page params
        params.putAll(searchRequest.params);
        // The endpoint is the "url" entry of extraConfig, and the merged params go out as a form
        // body.
        HttpClient.enqueue(HttpClient.buildRequest(searchRequest.config.extraConfig.get("url"),
                HttpClient.encodeHeaders(searchRequest.headers), HttpClient.toFormBody(params)), new SearchCallback(searchRequest, callback));
    }

    @Override
    public void onDestroy() {}
}
