/*
 * Fetches pages of video search results over HTTP for a list fragment and feeds them into the
 * fragment's adapter. onCreate reads the request config from the fragment arguments and starts a
 * refresh. onRefresh resets page to 1 and onLoadMore keeps the current page, and both go through
 * requestSearch. The network callback arrives off the main thread, so parsing happens there and
 * every view update is posted to the main handler. The shared page counter advances only after a
 * non-empty page is added, so a failed or empty load is retried at the same page.
 */
package app.tools.resource.video.page.content;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.common.business.base.page.list.ListFragmentPresenter;
import app.core.common.net.api.model.RequestConfig;
import app.base.common.data.json.JsonHelper;
import app.core.lib.http.HttpClient;
import app.util.AppUtils;
import app.tools.resource.video.page.content.entity.VideoInfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.rs.business.abs.page.list.BaseListFragment;
import com.norvanor.tools.config.AppSettings;
import com.norvanor.tools.tool.resource.video.SearchVideoFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchVideoPresenter extends ListFragmentPresenter<SearchVideoFragment> {
    public SearchVideoPresenter(SearchVideoFragment view) {
        super(view);
    }

    /**
     * Next page number to request; it starts at 1, onRefresh sets it back to 1, and it goes up
     * only after a non-empty result is added.
     */
    public int page = 1;

    @Override
    public void onStart() {

    }

    /**
     * Set in onCreate from the "tab_info" argument; requestSearch reads its sourceTag, so calling
     * it before onCreate would find this null.
     */
    public RequestConfig tabInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tabInfo = (RequestConfig) view.getArguments().getSerializable("tab_info");
        view.resetRecyclerState();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestSearch();
    }

    @Override
    public void onLoadMore() {
        requestSearch();
    }

    public final void requestSearch() {
        // With no sourceTag nothing is sent and no view callback runs.
        if (TextUtils.isEmpty(tabInfo.sourceTag)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("pg", String.valueOf(page));
        params.put("wd", tabInfo.sourceTag);
        params.put("ac", "detail");
        AppSettings appSettings = AppSettings.getInstance();
        HttpClient.get(appSettings.videoSourceUrl, null, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed first page still refreshes the list view; a failed later page
                        // changes nothing, so page stays where it was.
                        if (page == 1) view.refreshRecyclerView();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<VideoInfo> list = null;
                // Any exception, such as a missing "list" key or bad JSON, leaves list null and
                // falls into the empty branch below.
                try {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject prev = new JSONObject(res);
                            String listStr = prev.getString("list");
                            list = JsonHelper.fromJsonList(listStr, VideoInfo.class);
                        }
                    }
                } catch (Exception ignore) {
                } finally {
                    // Closing in finally releases the response even when reading or parsing
                    // throws.
                    response.close();
                }
                List<VideoInfo> finalList = list;
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or failed result resets the list on page 1; on later pages the
                        // adapter is only told to refresh.
                        if (CollectionUtils.isEmpty(finalList)) {
                            if (page == 1) view.resetRecyclerView();
                            else view.notifyAdapterChanged();
                        } else {
                            BaseListFragment fragment = view;
                            fragment.recyclerView.finishLoading();
                            // The first page replaces the listed films instead of adding to them.
                            if (page == 1) fragment.adapter.clear();
                            fragment.adapter.addData(finalList);
                            // Example: a refresh sends pg=1, gets ten items, clears the adapter
                            // and adds them, and page becomes 2, so the next onLoadMore sends
                            // pg=2.
                            ++page;
                        }
                    }
                });
            }
        });
    }
}
