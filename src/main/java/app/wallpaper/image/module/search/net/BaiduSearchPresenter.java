/*
 * Builds the query for one page of a keyword image search and sends it as an HTTP GET; the
 * response goes to a ListDataCallback that wraps an ImageFragmentCallback bound to this presenter.
 */
package app.wallpaper.image.module.search.net;

import app.base.ui.image.search.source.ListDataCallback;
import app.core.common.net.api.model.RequestConfig;
import app.core.lib.http.HttpClient;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.ui.main.feed.ImageFragmentCallback;

import androidx.annotation.NonNull;

import com.rs.bs.img.search.net.BaiduSearchImageFragment;

import java.util.HashMap;

/**
 * 百度图片关键词搜索，每页 30 张，结果的 data 数组由 ListDataCallback 解析
 */
public class BaiduSearchPresenter extends BaseFlowImageTask<BaiduSearchImageFragment> {

    public BaiduSearchPresenter(BaiduSearchImageFragment view) {
        super(view);
    }

    @Override
    public void requestPage(@NonNull RequestConfig config) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tn", "resultjson_com");
        params.put("ipn", "rj");
        params.put("word", config.sourceTag);
        params.put("queryWord", config.sourceTag);
        // pn is the offset of the first result, the inherited page times the page size of 30 set
        // in rn; page 2 asks from 60.
        params.put("pn", String.valueOf(page * 30));
        params.put("rn", "30");
        HttpClient.get("https://image.baidu.com/search/acjson", null, params,
                new ListDataCallback(new ImageFragmentCallback(this)));
    }
}
