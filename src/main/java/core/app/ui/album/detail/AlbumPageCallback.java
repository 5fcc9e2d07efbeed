/*
 * Parses a raw JSON reply that lists an album's photos into an AlbumPage and passes it to the
 * ResultCallback. Each entry of data.object_list becomes an ItemState with its photo's path, size
 * and dimensions, plus its message, which is also split into tags. data.after becomes the
 * next-page cursor. Both request errors and parse failures reach the listener as onError with code
 * -1.
 */
package core.app.ui.album.detail;

import app.base.common.data.json.JsonHelper;
import app.core.common.net.api.model.ItemState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import common.core.data.remote.callback.ResultCallback;
import app.core.base.net.callback.RequestCallback;

/**
 * 图集图片列表解析回调
 *
 */
public class AlbumPageCallback implements RequestCallback {

    public final ResultCallback listener;

    public AlbumPageCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        if (listener != null) {
            listener.onError(-1, msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        String json = (String) result;
        try {
            JsonObject rst = JsonParser.parseString(json).getAsJsonObject();
            JsonArray photos = rst.getAsJsonObject("data").getAsJsonArray("object_list");
            List<ItemState> items = new ArrayList<ItemState>();
            for (int i = 0; i < photos.size(); i++) {
                ItemState item = new ItemState();
                // Every item from this parser is tagged with the same source type.
                item.fromType = 602;
                JsonObject value = photos.get(i).getAsJsonObject().getAsJsonObject("photo");

                String url = value.get("path").getAsString();
                item.largeUrl = url;
                item.width = value.get("width").getAsInt();
                item.height = value.get("height").getAsInt();
                item.fileSize = value.get("size").getAsInt();

                String introInfo = photos.get(i).getAsJsonObject().get("msg").getAsString();
                item.introInfo = introInfo;
                if (!TextUtils.isEmpty(item.introInfo)) {
                    // Splits on a slash or a space, so "cat/dog cute" gives cat, dog and cute,
                    // while "a/ b" keeps an empty tag between a and b.
                    String[] tags = introInfo.split("/| ");
                    item.tags = JsonHelper.toJson(tags);
                }
                items.add(item);
            }
            String after = rst.getAsJsonObject("data").get("after").getAsString();
            AlbumPage albumPage = new AlbumPage(after, items);
            if (listener != null) {
                listener.onSuccess(albumPage);
            }
        } catch (Throwable bug) {
            if (listener != null) {
                listener.onError(-1, bug.getMessage());
            }
        }
    }
}
