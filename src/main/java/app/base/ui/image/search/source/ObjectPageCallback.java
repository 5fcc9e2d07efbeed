/*
 * Parses a paged album listing from data.object_list into LocalAlbum objects of type 1, converts
 * them with ImageSearchHelper.convertAlbums and reports them together with data.next_start as a
 * PageResult. A response without a data member becomes an empty page whose next start is 0. Any
 * other parse error is reported as onFailure with code -1 and a null message, so no page is
 * delivered.
 */
package app.base.ui.image.search.source;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.BaseAlbum;
import app.core.common.net.api.model.LocalAlbum;
import app.core.module.image.feed.bean.GroupItem;
import common.image.search.helper.ImageSearchHelper;

import java.util.ArrayList;
import java.util.List;

public class ObjectPageCallback implements ApiCallback {

    // 接收解析结果的回调
    public final ApiCallback listener;

    public ObjectPageCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        try {
            // 位于 data 字段内，应当获取
            JsonObject dataJson = JsonParser.parseString(json)
                    .getAsJsonObject()
                    .getAsJsonObject("data");
            if (null == dataJson) {
                // 没有 data 字段时返回空页
                PageResult pageResult = new PageResult(new ArrayList<GroupItem>(), 0);
                listener.onSuccess(pageResult);
                return;
            }
            // 取出下一页的起始位置
            int nextStart = dataJson.get("next_start").getAsInt();
            // 取出此类下的列表对象
            JsonArray array = dataJson.getAsJsonArray("object_list");
            List<BaseAlbum> baseAlbums = new ArrayList<>();
            BaseAlbum baseAlbum;
            JsonObject inside;
            for (int i = 0; i < array.size(); i++) {
                baseAlbum = new LocalAlbum(1);
                // 将 inside 数据取出并填入封装对象中
                inside = array.get(i).getAsJsonObject();
                // Every field here is mandatory, with no has() checks, so a missing id, name,
                // desc, user, favorite_count or count, or an empty covers array, throws and drops
                // the entire page.
                baseAlbum.boardId = inside.get("id").getAsString();
                baseAlbum.title = inside.get("name").getAsString();
                baseAlbum.introInfo = inside.get("desc").getAsString();
                baseAlbum.author = inside.get("user").getAsJsonObject().get("username").getAsString();
                baseAlbum.welcomeNum = inside.get("favorite_count").getAsInt();
                baseAlbum.count = inside.get("count").getAsInt();
                // Only the first covers entry is used and it is taken as the full URL; no host
                // prefix is added.
                baseAlbum.coverUrl = inside.getAsJsonArray("covers").get(0).getAsString();
                // 将解析完毕的画册放入列表
                baseAlbums.add(baseAlbum);
            }
            List<GroupItem> itemStates = ImageSearchHelper.convertAlbums(baseAlbums);
            // 封装本页结果与下一页起始位置
            PageResult pageResult = new PageResult(itemStates, nextStart);
            // 完成简单转换后回报给 listener 接受
            listener.onSuccess(pageResult);
        } catch (Exception e) {
            // 解析失败时回报失败
            listener.onFailure(-1, null);
        }
    }
}
