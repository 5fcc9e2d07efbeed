package app.base.ui.image.search.source;

import androidx.annotation.NonNull;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.feature.search.base.ImageLoadCallback;
import app.core.http.body.json.RequestBodyBuilder;
import app.core.http.client.HttpClient;
import app.util.collection.maps.MapBuilder;

import com.rs.bs.img.search.net.HaiyiSearchImageFragment;

import java.util.HashMap;

/**
 * 逻辑：
 * 请求图片列表，显示到UI
 */
public class HaiyiSearchPresenter extends BaseFlowImageTask<HaiyiSearchImageFragment> {

    public HaiyiSearchPresenter(HaiyiSearchImageFragment view) {
        super(view);
    }

    @Override
    public void loadImages(@NonNull RequestConfig config) {
        final String keyword = config.sourceTag;
        final int pageIndex = page;
        ImageLoadCallback imagesCallback = new ImageLoadCallback(this);
        // This map is turned into a request body by RequestBodyBuilder. Numbers are stored as
        // integers here, unlike the string values in the other query maps.
        HashMap params = MapBuilder.of("obj_name", keyword);
        params.put("obj_type", 1);
        // Paging is by page number, one-based, with 35 per page. The offset field is always 0.
        params.put("page", pageIndex + 1);
        params.put("page_size", 35);
        params.put("url", "");
        params.put("offset", 0);
        HttpClient.get("https://www.haiyi.art/api/v1/square/search",
                null,
                RequestBodyBuilder.build(params),
                new CoverItemsCallback(imagesCallback));
    }
}
