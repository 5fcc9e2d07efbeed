/*
 * Parses a response whose top-level "boards" array lists albums, building a LocalAlbum of type 2
 * for each entry and passing the list through ImageSearchHelper.convertAlbums to the wrapped
 * listener's onSuccess. Transport errors and any exception raised while parsing are both reported
 * as listener.onFailure with code -1. The image host prefix from ImageSettings is read once per
 * response and prepended to each cover key found.
 */
package app.base.ui.image.search.source;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.BaseAlbum;
import app.core.common.net.api.model.LocalAlbum;
import common.image.search.helper.ImageSearchHelper;

import com.rs.bs.img.ImageSettings;

import java.util.ArrayList;
import java.util.List;

public class BoardListCallback implements ApiCallback {

    // 接收解析结果的回调
    public final ApiCallback listener;

    public BoardListCallback(ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }
    @Override
    public void onSuccess(Object data) {
        // 获取到目标数据
        String json = (String) data;
        // 进行尝试解析数据
        try {
            // 返回的列表数据位于 boards
            JsonArray boardList = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("boards");

            String dstId, dstTitle, intro, dstAuthor, authorId;
            List<BaseAlbum> list = new ArrayList<>();
            // Cover keys below are relative and only become full URLs by joining with this prefix,
            // e.g. prefix "H/" and key "k1" give coverUrl "H/k1".
            String realPrefix = ImageSettings.getInstance().imageHost;
            // 遍历解析列表
            for (int i = 0; i < boardList.size(); i++) {
                BaseAlbum baseAlbum = new LocalAlbum(2);
                JsonObject boardItem = boardList.get(i).getAsJsonObject();
                // 取得 board_id
                dstId = boardItem.get("board_id").getAsString();
                baseAlbum.boardId = dstId;
                // 这些可能缺失的字段仅在存在时赋值
                if (boardItem.has("title")) {
                    dstTitle = boardItem.get("title").getAsString();
                    baseAlbum.title = dstTitle;
                }
                if (boardItem.has("desc")) {
                    intro = boardItem.get("desc").getAsString();
                    baseAlbum.introInfo = intro;
                }
                // 获得本册喜欢数与图片数量
                int welcomeNum = boardItem.get("like_count").getAsInt();
                baseAlbum.welcomeNum = welcomeNum;
                int pinCount = boardItem.get("pin_count").getAsInt();
                baseAlbum.count = pinCount;
                // 取得作者名称和它的ID
                dstAuthor = boardItem.get("user").getAsJsonObject().get("username").getAsString();
                baseAlbum.author = dstAuthor;
                authorId = boardItem.get("user").getAsJsonObject().get("urlname").getAsString();
                baseAlbum.urlName = authorId;
                // 取得封面地址
                String cover;
                // 封面字段有可能没解析到，此时尝试从画册中提取作为替代
                if (boardItem.has("cover")) {
                    // A present cover must contain file.key; a cover object lacking them throws
                    // instead of falling back to pins.
                    cover = boardItem.getAsJsonObject("cover").getAsJsonObject("file").get("key").getAsString();
                } else {
                    cover = null;
                }
                if (null == cover) {
                    // 提取画册 pins 字段，试着提取使用第一张图片
                    JsonArray insideArray = boardItem.getAsJsonArray("pins");
                    if (null != insideArray
                            && 0 < insideArray.size()) {
                        cover = insideArray.get(0)
                                .getAsJsonObject()
                                .getAsJsonObject("file")
                                .get("key")
                                .getAsString();
                    }
                }
                // With neither a cover nor a non-empty pins array, coverUrl stays unset rather
                // than being set to the bare prefix.
                if (null != cover) {
                    baseAlbum.coverUrl = realPrefix + cover;
                }
                // 追加进入列表
                list.add(baseAlbum);
            }
            // 完成向上回报
            listener.onSuccess(ImageSearchHelper.convertAlbums(list));
        } catch (Exception e) {
            // 解析异常时回报失败
            listener.onFailure(-1, e.getMessage());
        }
    }
}
