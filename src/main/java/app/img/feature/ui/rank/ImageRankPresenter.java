/*
 * Loads pages of the image ranking list for ImageRankFragment. onStart reads the date type from
 * the hosting activity's intent. requestLocal then combines that date type with the current page
 * to request 36 items per page, and FeedDataCallback passes the JSON result on to the
 * ListCallback. shouldSkipLocal always returns false.
 */
package app.img.feature.ui.rank;

import com.google.gson.JsonObject;
import app.core.common.net.api.model.RequestConfig;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.core.ui.main.feed.FeedDataCallback;
import app.core.ui.main.feed.FeedPresenter;
import app.core.ui.main.feed.ListCallback;

import android.content.Intent;

import com.rs.bs.img.rank.ImageRankFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片排行榜 Presenter
 * 负责 Fragment 的数据加载逻辑
 */
public class ImageRankPresenter extends FeedPresenter<ImageRankFragment> {
    
    /**
     * Defaults to 0 when the intent has no date_type extra. It is only set in onStart, so onStart
     * must run before requestLocal for the extra to take effect.
     */
    public int dateType;

    public ImageRankPresenter(ImageRankFragment view) {
        super(view);
    }

    @Override
    public void onStart() {
        Intent intent = view.getActivity().getIntent();
        dateType = intent.getIntExtra("date_type", 
                0);
    }

    @Override
    public void requestLocal(RequestConfig config, int loadType, ListCallback callback) {
        // Only request type 77 is handled. For any other type the method returns without calling
        // the callback.
        if (config.requestType == 77) {
            Map<String, String> customParams = config.params;
            int page = this.page;
            int type = dateType;
            // 请求排行榜列表，每页 36 条
            HashMap<String, String> params = new HashMap<>();
            // The offset is the page number times 36. For example, page 2 gives offset 72 with num
            // 36.
            params.put("offset", String.valueOf(page * 36));
            params.put("num", String.valueOf(36));
            params.put("date_type", String.valueOf(type));
            // Custom params are added last, so any offset, num or date_type key among them
            // replaces the computed value.
            if (customParams != null) {
                params.putAll(customParams);
            }
            ApiConfig.getInstance();
            ApiClient.getObject(
                    ApiConfig.buildUrl("/image/rank/v1/list"),
                    params,
                    JsonObject.class,
                    new FeedDataCallback(
                            callback,
                            413,
                            null,
                            -1
                    )
            );
        }
    }

    @Override
    public boolean shouldSkipLocal(RequestConfig config, int loadType, ListCallback callback) {
        return false;
    }
}
