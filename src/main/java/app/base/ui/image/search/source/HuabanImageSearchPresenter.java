package app.base.ui.image.search.source;

import androidx.annotation.NonNull;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.feature.search.base.ImageLoadCallback;
import app.core.http.client.HttpClient;
import app.util.collection.maps.MapBuilder;

import com.rs.bs.img.search.net.HuabanSearchImageFragment;

import java.util.HashMap;

/**
 * 逻辑：
 * 请求图片列表，显示到UI
 */
public class HuabanImageSearchPresenter extends BaseFlowImageTask<HuabanSearchImageFragment> {

    public HuabanImageSearchPresenter(HuabanSearchImageFragment view) {
        super(view);
    }

    @Override
    public void loadImages(@NonNull RequestConfig config) {
        final String keyword = config.sourceTag;
        // page is read once at call time and sent one-based, so page 0 requests page 1.
        final int pageIndex = page;
        final ImageLoadCallback imagesCallback = new ImageLoadCallback(this);
        // The X-Requested-With header is sent with every request from this source.
        HashMap headers = MapBuilder.of(
                "X-Requested-With", "XMLHttpRequest");
        HashMap params = MapBuilder.of("q", keyword);
        params.put("page", String.valueOf(pageIndex + 1));
        // Each request asks for 60 results.
        params.put("per_page", String.valueOf(60));
        params.put("wfl", "1");
        HttpClient.get("https://m.huaban.com/search/",
                headers,
                params,
                new ImageListCallback(imagesCallback));
    }
}
