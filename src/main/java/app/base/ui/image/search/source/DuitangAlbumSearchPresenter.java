/*
 * Loads album search results one page at a time, using an offset that the server advances.
 * requestLocal reads the current offset, sends it with the keyword and a fixed page size, and on
 * success stores the server's nextStart as the new offset before passing a copy of the items to
 * the list callback. isFirstPage and resetPage both work on that same offset, so a page counts as
 * first exactly while offset is 0. Errors are forwarded unchanged and leave the offset as it was.
 */
package app.base.ui.image.search.source;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.FeedPresenter;
import app.core.ui.main.feed.ListCallback;
import app.core.lib.http.HttpClient;

import com.rs.bs.img.search.net.DuitangAlbumSearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import app.core.base.net.callback.RequestCallback;

/**
 * 逻辑：列表请求并显示到UI
 */
public class DuitangAlbumSearchPresenter extends FeedPresenter<DuitangAlbumSearchFragment> {

    /**
     * Start index for the next request; 0 means the first page. It changes only in resetPage and
     * in a successful response.
     */
    public int offset = 0;

    public DuitangAlbumSearchPresenter(DuitangAlbumSearchFragment view) {
        super(view);
    }

    @Override
    public boolean isFirstPage() {
        return offset == 0;
    }

    @Override
    public boolean shouldSkipLocal(RequestConfig config, int flag, ListCallback callback) {
        return false;
    }

    @Override
    public void resetPage() {
        offset = 0;
        super.resetPage();
    }

    @Override
    public void requestLocal(RequestConfig config, int flag, final ListCallback callback) {
        // With no callback, no request is sent and the offset stays unchanged.
        if (callback == null) {
            return;
        }

        final String keyword = config.sourceTag;
        // The offset is captured before the asynchronous call, so this request always sends the
        // value it started with, even if a response changes the field meanwhile.
        final int start = offset;
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                PageResult albumPage = (PageResult) result;
                // The next cursor comes from the server, not from adding the page size. If the
                // server reports 12 here, the next call sends start=12.
                offset = albumPage.nextStart;
                callback.onSuccess(new ArrayList(albumPage.items));
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(start));
        params.put("kw", keyword);
        // Page size is fixed at 12 items per request.
        params.put("limit", "12");
        params.put("type", "album");
        HttpClient.get("https://www.duitang.com/napi/album/list/by_search/",
                null,
                params,
                new ObjectPageCallback(requestCallback));
    }
}
