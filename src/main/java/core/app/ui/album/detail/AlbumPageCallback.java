package core.app.ui.album.detail;

import core.app.common.store.json.JsonUtils;
import core.app.common.util.callback.RequestCallback;
import core.app.data.net.api.ResultCallback;
import app.core.common.net.api.model.ItemState;
import core.json.element.JsonArray;
import core.json.element.JsonObject;
import core.json.element.JsonParser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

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
            // This expects {data:{object_list:[{photo:{path,width,height,size}, msg}], after}}.
            // Any missing key or wrong type throws and is reported by the catch below.
            JsonObject rst = JsonParser.parse(json).getAsObject();
            JsonArray photos = rst.getAsObject("data").getAsArray("object_list");
            List<ItemState> items = new ArrayList<ItemState>();
            for (int i = 0; i < photos.size(); i++) {
                ItemState item = new ItemState();
                item.fromType = 602;
                JsonObject value = photos.get(i).getAsObject().getAsObject("photo");

                String url = value.getAsValue("path").getAsString();
                item.largeUrl = url;
                item.width = value.getAsValue("width").getAsInt();
                item.height = value.getAsValue("height").getAsInt();
                item.fileSize = value.getAsValue("size").getAsInt();

                String introInfo = photos.get(i).getAsObject().getAsValue("msg").getAsString();
                item.introInfo = introInfo;
                if (!TextUtils.isEmpty(item.introInfo)) {
                    // This splits on "/" or a space, so "cat/cute dog" gives [cat, cute, dog].
                    // Adjacent separators, as in "a/ b", leave an empty tag between them.
                    String[] tags = introInfo.split("/| ");
                    item.tags = JsonUtils.toTagList(tags);
                }
                items.add(item);
            }
            String after = rst.getAsObject("data").getAsValue("after").getAsString();
            // The two-argument constructor leaves cursor null, so AlbumFeedLoader never caches
            // pages parsed here.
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
