/*
 * Loads album feed pages for the detail feed fragment from the app's own API. Local skipping is
 * turned off, so requestLocal serves every page.
 */
package core.app.ui.album.detail;

import app.core.common.net.api.model.RequestConfig;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.ui.main.feed.FeedDataCallback;
import app.core.ui.main.feed.FeedPresenter;
import app.core.ui.main.feed.ListCallback;
import com.google.gson.JsonObject;
import core.text.url.util.UrlUtils;

import com.rs.bs.img.album.AlbumDetailFeedFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载更多
 *
 */
public class FeedPageLoader extends FeedPresenter<AlbumDetailFeedFragment> {

    public FeedPageLoader(AlbumDetailFeedFragment view) {
        super(view);
    }

    @Override
    public boolean shouldSkipLocal(RequestConfig config, int page, ListCallback callback) {
        return false;
    }

    @Override
    public void requestLocal(RequestConfig config, int page, final ListCallback callback) {
        // Without an album no request is made, and the callback is never called.
        if (config.album == null) {
            return;
        }
        String albumId = config.album.getSubtitle();
        Map<String, String> params = config.params;
        HashMap<String, String> parameters = UrlUtils.paramsOf("album_id", albumId);
        // Pages are fixed at 36 items and addressed by offset, so page 2 asks for offset 72 with
        // num 36. Caller params added after this may replace either key.
        parameters.put("offset", String.valueOf(page * 36));
        parameters.put("num", String.valueOf(36));
        if (params != null) {
            parameters.putAll(params);
        }

        String url = (ApiConfig.buildUrl("/album/feed/v1/detail"));
        ApiConfig.init();
        ApiClient.getObject(url, parameters, JsonObject.class,
                new FeedDataCallback(callback, -1, null, page));
    }
}
