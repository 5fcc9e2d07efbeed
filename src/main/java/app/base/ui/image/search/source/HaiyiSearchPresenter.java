/*
 * Runs a keyword image search as a JSON POST, paged by the inherited page counter. Results flow
 * through a CoverItemsCallback wrapping an ImageFragmentCallback bound to this presenter. No
 * cursor of its own is kept, so paging state belongs entirely to the base task.
 */
package app.base.ui.image.search.source;

import androidx.annotation.NonNull;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.ui.main.feed.ImageFragmentCallback;
import app.base.common.data.json.JsonHelper;
import app.core.lib.http.HttpClient;
import app.shared.util.params.CommonParams;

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
    public void requestPage(@NonNull RequestConfig config) {
        final String keyword = config.sourceTag;
        // The base class's 0-based page is read once, before the request is built.
        final int pageIndex = page;
        ImageFragmentCallback imagesCallback = new ImageFragmentCallback(this);
        HashMap params = CommonParams.baseParams("obj_name", keyword);
        params.put("obj_type", 1);
        // The server expects 1-based pages, so page 0 is sent as 1.
        params.put("page", pageIndex + 1);
        // 35 results per request. url and offset are always sent as empty and 0, and paging relies
        // on page alone.
        params.put("page_size", 35);
        params.put("url", "");
        params.put("offset", 0);
        HttpClient.post("https://www.haiyi.art/api/v1/square/search",
                null,
                JsonHelper.toJson(params),
                new CoverItemsCallback(imagesCallback));
    }
}
