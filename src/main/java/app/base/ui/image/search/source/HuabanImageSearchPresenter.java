/*
 * Runs a keyword image search as a GET, paged by the inherited page counter. It sends an
 * X-Requested-With header and passes results through ImageListCallback into an
 * ImageFragmentCallback bound to this presenter. Paging state lives entirely in the base task.
 */
package app.base.ui.image.search.source;

import androidx.annotation.NonNull;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.ui.main.feed.ImageFragmentCallback;
import app.core.lib.http.HttpClient;
import app.shared.util.params.CommonParams;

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
    public void requestPage(@NonNull RequestConfig config) {
        final String keyword = config.sourceTag;
        final int pageIndex = page;
        final ImageFragmentCallback imagesCallback = new ImageFragmentCallback(this);
        // The header map is built with the same baseParams helper used for query parameters.
        HashMap headers = CommonParams.baseParams(
                "X-Requested-With", "XMLHttpRequest");
        HashMap params = CommonParams.baseParams("q", keyword);
        // The 0-based page becomes 1-based: page 0 is sent as "1".
        params.put("page", String.valueOf(pageIndex + 1));
        // 60 results per request; wfl is always "1".
        params.put("per_page", String.valueOf(60));
        params.put("wfl", "1");
        HttpClient.get("https://m.huaban.com/search/",
                headers,
                params,
                new ImageListCallback(imagesCallback));
    }
}
