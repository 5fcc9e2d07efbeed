/*
 * Parses a response whose data.items array describes covers into ItemState objects tagged with
 * fromType 605, recording width, height, the full-size URL, a low-resolution webp thumbnail URL
 * when one can be derived, and a dimension type from ImageSearchHelper. Parse failures are not
 * reported as failures: the partial list is dropped and the listener receives an empty list
 * through onSuccess.
 */
package app.base.ui.image.search.source;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverItemsCallback implements ApiCallback {

    public final ApiCallback listener;

    public CoverItemsCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        List<CachedVideo> itemStates = new ArrayList<>();
        try {
            // 位于 data 字段内
            JsonObject dataJson = JsonParser.parseString(json)
                    .getAsJsonObject()
                    .getAsJsonObject("data");
            // 取出此类下的列表对象
            JsonArray itemArray = dataJson.getAsJsonArray("items");
            CachedVideo itemState;
            JsonObject currentItem;
            String wallPath;
            for (int i = 0; i < itemArray.size(); i++) {
                itemState = new ItemState();
                itemState.fromType = 605;
                currentItem = itemArray.get(i).getAsJsonObject();
                // 取得图片的宽、高
                itemState.width = currentItem.get("cover_width").getAsInt();
                itemState.height = currentItem.get("cover_height").getAsInt();
                // 取得图片的链接地址
                wallPath = currentItem.get("cover").getAsString();
                itemState.largeUrl = wallPath;
                // jpeg 或 png 封面有对应的低清 webp 缩略图
                if (!TextUtils.isEmpty(wallPath)
                        && (wallPath.contains(".jpeg") || wallPath.contains(".png"))) {
                    itemState.thumbUrl = wallPath.replace(".jpeg", "_low.webp").
                            replace(".png", "_low.webp");
                }
                // 依赖尺寸因素获取示例的尺寸关系
                itemState.dimensionType = ImageSearchHelper
                        .getDimensionType(itemState.width, itemState.height);
                itemStates.add(itemState);
            }
        } catch (Exception e) {
            // A missing cover_width, cover_height or cover, or a non-object entry, lands here, so
            // one bad item discards every item parsed before it.
            e.printStackTrace();
            // 解析失败时返回空列表
            itemStates = new ArrayList<>();
        }
        listener.onSuccess(itemStates);
    }
}
