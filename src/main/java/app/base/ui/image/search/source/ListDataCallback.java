/*
 * Parses a response whose top-level "data" member is an array, delegating item conversion to
 * ImageSearchHelper.parseItemArray. Transport errors go to onFailure with code -1, while any parse
 * exception yields an empty list through onSuccess.
 */
package app.base.ui.image.search.source;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 data 数组解析为图片列表的回调。
 */
public class ListDataCallback implements ApiCallback {

    public final ApiCallback listener;

    public ListDataCallback(ApiCallback listener) {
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
            // 拿到了 itemState 列表数据
            JsonArray insideArray = JsonParser.parseString(json)
                    .getAsJsonObject()
                    .getAsJsonArray("data");
            states = ImageSearchHelper.parseItemArray(insideArray);
            // onSuccess runs inside the try, so an exception thrown by the listener itself is also
            // caught and followed by a second onSuccess with an empty list.
            listener.onSuccess(states);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回空列表
            states = new ArrayList<>();
            listener.onSuccess(states);
        }
    }
}
