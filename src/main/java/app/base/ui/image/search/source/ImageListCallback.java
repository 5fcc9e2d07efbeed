/*
 * Converts a raw JSON string into ItemState objects with ImageSearchHelper.parseItemsFromJson and
 * passes them on, while transport errors become onFailure with code -1.
 */
package app.base.ui.image.search.source;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

import java.util.List;

/**
 * Delegates parsing to ImageSearchHelper.parseItemsFromJson and forwards the resulting list through
 * onSuccess.
 */
public class ImageListCallback implements ApiCallback {

    // 接收解析结果的回调
    public final ApiCallback listener;

    public ImageListCallback(ApiCallback callback) {
        listener = callback;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        // There is no local try/catch, so handling of malformed JSON rests on parseItemsFromJson.
        String json = (String) data;
        List<ItemState> realList = ImageSearchHelper.parseItemsFromJson(json);
        // 通过回调投出准备完毕的列表
        listener.onSuccess(realList);
    }
}
