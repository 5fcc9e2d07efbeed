/*
 * Searches boards by keyword and returns each page as a new list through the feed's ListCallback.
 * The page number is derived from the flag argument rather than from a stored field. No
 * isFirstPage or resetPage override exists here, so those follow the base presenter. Errors pass
 * straight to the callback.
 */
package app.base.ui.image.search.source;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.FeedPresenter;
import app.core.ui.main.feed.ListCallback;
import app.core.lib.http.HttpClient;
import app.shared.util.params.CommonParams;

import com.rs.bs.img.search.net.HuabanAlbumSearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.core.base.net.callback.RequestCallback;

public class HuabanBoardSearchPresenter extends  FeedPresenter<HuabanAlbumSearchFragment> {

    public HuabanBoardSearchPresenter(HuabanAlbumSearchFragment view) {
        super(view);
    }

    @Override
    public boolean shouldSkipLocal(RequestConfig config, int flag, ListCallback callback) {
        return false;
    }

    @Override
    public void requestLocal(RequestConfig config, int flag, final ListCallback callback) {
        // With no callback there is nowhere to deliver results, so no request is made.
        if (callback == null) {
            return;
        }

        final String keyword = config.sourceTag;
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                // BoardListCallback is expected to produce a List. Copying it means the feed gets
                // its own list instance.
                List items = (List) result;
                callback.onSuccess(new ArrayList(items));
            }
        };
        HashMap params = CommonParams.baseParams(
                "q", keyword,
                "sort", "all2");
        // flag is treated as a 0-based page index: flag 0 sends page "1", and flag 2 sends page
        // "3".
        params.put("page", String.valueOf(flag + 1));
        params.put("per_page", String.valueOf(30));
        params.put("hide_other_count", "1");
        // Field selector string sent verbatim; the response shape BoardListCallback parses depends
        // on it.
        params.put("fields", "boards:BOARD|facets|board_count");
        HttpClient.get("https://api.huaban.com/search/boards",
                null,
                params,
                new BoardListCallback(requestCallback));
    }
}
