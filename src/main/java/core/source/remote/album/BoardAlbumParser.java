/*
 * Parses one page of pins JSON into an AlbumPage for an ApiCallback. The JSON is read twice: once
 * here for the cursor, and once by ImageSearchHelper.parseItemsFromJson for the items. Anything
 * that throws, such as bad JSON or a missing pin_id, goes to onError with code -1. A null listener
 * means the result is dropped.
 */
package core.source.remote.album;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import core.app.ui.album.detail.AlbumPage;

/**
 * 花瓣画板图集的数据解析
 */
public class BoardAlbumParser {

    /**
     * 花瓣的采集列表 (pins) 解析为图集的一页; 下一页的游标是本页最后一条的 pin_id, 空页没有下一页
     */
    public static void showResult(String json, ApiCallback listener) {
        try {
            JsonArray pins = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("pins");
            String after = pins.size() == 0 ? ""
                    : pins.get(pins.size() - 1).getAsJsonObject().get("pin_id").getAsString();
            AlbumPage page = new AlbumPage(after, common.image.search.helper.ImageSearchHelper.parseItemsFromJson(json));
            if (listener != null) {
                listener.onSuccess(page);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        }
    }

    /**
     * 没有可用的标签页时的空列表
     */
    public static List empty() {
        // Each call returns a new list, so callers can add to it.
        return new ArrayList();
    }
}
