/*
 * Extracts data.picResult.items from a search response and converts it with
 * ImageSearchHelper.parseItems. A transport error becomes onFailure with code -1, and any parse
 * error, including a missing data or picResult object, produces an empty list via onSuccess.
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

public class PicResultCallback implements ApiCallback {

    public final ApiCallback listener;

    public PicResultCallback(ApiCallback listener) {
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
            // 获取到 data 字段下的 picResult
            JsonObject picResult = JsonParser.parseString(json)
                    .getAsJsonObject()
                    .getAsJsonObject("data")
                    .getAsJsonObject("picResult");
            JsonArray itemArray = picResult.getAsJsonArray("items");
            // Item parsing is shared with SearchItemsCallback through ImageSearchHelper.parseItems.
            states = ImageSearchHelper.parseItems(itemArray);
            // This call sits inside the try, so an exception from the listener is caught and
            // followed by a second onSuccess with an empty list.
            listener.onSuccess(states);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回空列表
            states = new ArrayList<>();
            listener.onSuccess(states);
        }
    }
}
