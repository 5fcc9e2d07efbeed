/*
 * Reads the data.items array of a search response and converts it with
 * ImageSearchHelper.parseItems; it differs from the picResult variant only in the path to the
 * array. Transport errors become onFailure with code -1, while any parse failure delivers an empty
 * list through onSuccess, so the listener cannot tell an empty result from a malformed one.
 */
package app.base.ui.image.search.source;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收搜索结果的异步回调。
 */
public class SearchItemsCallback implements ApiCallback {

    public final ApiCallback listener;

    public SearchItemsCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        List<ItemState> states;
        try {
            // 位于 data 字段内
            JsonObject dataJson = JsonParser.parseString(json)
                    .getAsJsonObject()
                    .getAsJsonObject("data");
            JsonArray itemArray = dataJson.getAsJsonArray("items");
            // 进行解析
            states = ImageSearchHelper.parseItems(itemArray);
            listener.onSuccess(states);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回空列表
            states = new ArrayList<>();
            listener.onSuccess(states);
        }
    }
}
