/*
 * Loads successive pages of an album's images for the detail flow fragment, using one of three
 * remote sources chosen by the request type. Each branch builds its query, sends it through
 * HttpClient and gives the raw reply to a callback for that source. That callback parses the reply
 * and reports through one shared listener, which pushes items to the view and keeps afterId as the
 * cursor for the next call. Because afterId persists between calls, pages must be requested in
 * order.
 */
package core.app.ui.album.detail;

import app.core.lib.http.HttpClient;
import app.util.CachedState;
import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import core.app.ui.cache.album.AlbumCacheHolder;
import core.text.url.util.UrlUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rs.bs.img.album.AlbumDetailFlowFragment;

import java.util.HashMap;
import java.util.Map;
import common.core.data.remote.callback.ResultCallback;

/**
 * 图集下滑加载更多
 *
 */
public class AlbumFeedLoader extends BaseFlowImageTask<AlbumDetailFlowFragment> {

    /**
     * The next-page cursor as last returned by a source. The first page resets it to empty, and an
     * empty value after a page ends load-more.
     */
    public String afterId;

    public AlbumFeedLoader(AlbumDetailFlowFragment view) {
        super(view);
    }

    @Override
    public void requestPage(@NonNull final RequestConfig config) {
        // Every branch reads fields of the album, so without one nothing is sent and the view gets
        // no callback either.
        if (config.album == null) {
            return;
        }
        // A first-page request clears the cursor, so a refresh does not continue from an old
        // position.
        if (isFirstPage()) {
            afterId = "";
        }

        ResultCallback listener = new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                view.onLoadFailed(code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                AlbumPage albumPage = (AlbumPage) result;
                afterId = albumPage.after;
                view.onImagesLoaded(albumPage.items);
                //没有下一页
                if (TextUtils.isEmpty(afterId)) {
                    view.adapter.stopMore();
                }

                //写入缓存
                boolean isCached = CachedState.cachedFlag && TextUtils.isEmpty(config.album.getImageUrl())
                        && !TextUtils.isEmpty(albumPage.cursor);
                // Caching needs the global flag, an album whose image URL is empty and a page that
                // carries a cursor; that cursor is stored in the album's author name field before
                // saving.
                if (isCached) {
                    config.album.setAuthorName(albumPage.cursor);
                    AlbumCacheHolder.instance.save(config.album);
                }
            }
        };

        // Only request types 626, 627 and 628 send a request; any other value does nothing.
        switch (config.requestType) {
            case 626:
                String albumId = config.album.getSubtitle();
                Map<String, String> params2 = config.params;
                String after = afterId;
                String url2 = "https://www.duitang.com/napi/vienna/blog/by_album/";
                HashMap<String, String> parameters = UrlUtils.paramsOf(
                        "album_id", albumId,
                        "limit", String.valueOf(30));
                // The after_id key is left out on the first page, so the source starts from its
                // first item.
                if (!TextUtils.isEmpty(after)) {
                    parameters.put("after_id", String.valueOf(after));
                }
                if (params2 != null) {
                    // Caller params are added last, so any with the same key replace album_id,
                    // limit or after_id.
                    parameters.putAll(params2);
                }
                HttpClient.get(url2, null, parameters, new AlbumPageCallback(listener));
                break;
            case 627:
                String after2 = afterId;
                String url1 = UrlUtils.urlBuilder("https://api.huaban.com/boards/")
                        .append(config.album.getSubtitle())
                        .append("/pins")
                        .toString();
                HashMap<String, String> parameters1 = UrlUtils.paramsOf("max", after2, "limit", String.valueOf(30));
                parameters1.put("fields", "pins|PIN,board|BOARD_DETAIL,check");
                Map<String, String> params1 = config.params;
                if (params1 != null) {
                    parameters1.putAll(params1);
                }
                HttpClient.get(url1, null, parameters1, new StringDecodeCallback(listener));
                break;
            case 628:
                String userId = config.album.getImageUrl();
                String boardId = config.album.getSubtitle();
                Map<String, String> params = config.params;
                // This source pages by number instead of by cursor, and the zero-based page
                // becomes a one-based parameter: page 0 sends page=1.
                int page_ = this.page;
                String url3 = UrlUtils.joinUrl("https://api.huaban.com/", userId, "/pins");
                HashMap<String, String> parameters2 = new HashMap<String, String>();

                parameters2.put("page", String.valueOf(page_ + 1));
                parameters2.put("per_page", String.valueOf(30));
                parameters2.put("sort", "weight");
                parameters2.put("board_id", boardId);
                if (params != null) {
                    parameters2.putAll(params);
                }
                HttpClient.get(url3, null, parameters2, new ForwardingCallback(listener));
                break;
        }
    }
}
