/*
 * Parses a token-paged photo listing: each data.object_list entry's photo object supplies width,
 * height, path and file size and its msg becomes the description, giving ItemState objects tagged
 * with fromType 602. The list is delivered with the string next_start token as a TextPageResult.
 * On any parse error the listener still gets onSuccess, with an empty list and the token passed to
 * the constructor.
 */
package app.base.ui.image.search.source;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoPageCallback implements ApiCallback {

    // 请求失败时兜底使用的默认页标识
    public final String DEFAULT_TOKEN;
    // 接收解析结果的回调
    public final ApiCallback listener;

    public PhotoPageCallback(ApiCallback listener, String nextToken) {
        this.listener = listener;
        this.DEFAULT_TOKEN = nextToken;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        // price holds the next-page token from next_start; the fallback result never uses it, so a
        // value read before a later failure is discarded.
        String price = null;
        try {
            // 位于 data 字段内，应当获取
            JsonObject dataJson = JsonParser.parseString(json)
                    .getAsJsonObject()
                    .getAsJsonObject("data");
            // 取出有效的下一页标识字符串
            price = dataJson.get("next_start").getAsString();
            // 取出此类下的列表对象
            JsonArray itemArray = dataJson.getAsJsonArray("object_list");
            // The list is raw, which lets elements held in a CachedVideo variable be added and the
            // list still be passed where List<ItemState> is expected.
            List itemStates = new ArrayList<>();
            CachedVideo itemState;
            JsonObject temp;
            JsonObject currentItem;
            String wallPath;
            for (int i = 0; i < itemArray.size(); i++) {
                itemState = new ItemState();
                itemState.fromType = 602;
                currentItem = itemArray.get(i).getAsJsonObject();
                // 获取从 photo 中获取对象
                temp = currentItem.getAsJsonObject("photo");
                // 取得图片的宽、高与大小
                itemState.width = temp.get("width").getAsInt();
                // 取得图片的链接地址
                wallPath = temp.get("path").getAsString();
                itemState.largeUrl = wallPath;
                itemState.height = temp.get("height").getAsInt();
                itemState.fileSize = temp.get("size").getAsInt();
                // msg 的东西设置为图片描述
                itemState.introInfo = itemArray.get(i).getAsJsonObject().get("msg").getAsString();
                // 依赖尺寸因素获取示例的尺寸关系
                itemState.dimensionType = ImageSearchHelper
                        .getDimensionType(itemState.width, itemState.height);
                itemStates.add(itemState);
            }
            // 完成向上回报，封装为目标结果
            TextPageResult target = new TextPageResult(itemStates, price);
            listener.onSuccess(target);
        } catch (Exception e) {
            // 解析失败时返回空列表和原有的页标识
            TextPageResult target = new TextPageResult(new ArrayList<>(), DEFAULT_TOKEN);
            listener.onSuccess(target);
        }
    }
}
