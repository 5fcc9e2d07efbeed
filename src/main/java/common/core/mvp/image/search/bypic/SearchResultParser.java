/*
 * Turns a search response string into a list of image items tagged with this request's tag, then
 * passes it on. A transport error reaches the caller's onError with code -1, while a response that
 * cannot be parsed still arrives through onSuccess, as an empty list.
 */
package common.core.mvp.image.search.bypic;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SearchResultParser implements ApiCallback {

    public final String tag;
    public final ApiCallback callback;

    public SearchResultParser(String tag, ApiCallback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(-1, message);
    }

    @Override
    public void onSuccess(Object data) {
        String response = (String) data;
        try {
            JsonElement object = JsonParser.parseString(response);
            // Expects a root object with data.list; if that path is missing, the catch below
            // returns an empty list.
            JsonArray array = object.getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("list");
            List<ItemState> list = new ArrayList<>();
            for (JsonElement one : array) {
                JsonObject dataJson = one.getAsJsonObject();
                ItemState feed = new ItemState(703);

                JsonElement thumbElement = dataJson.get("thumbUrl");
                if (thumbElement == null) {
                    // Items without thumbUrl are skipped instead of failing the whole parse.
                    continue;
                }

                String url = thumbElement.getAsString();
                feed.thumbUrl = url;
                // For "a.jpg?w=200" the full string stays the thumbnail and "a.jpg" becomes the
                // large URL; a URL with no query leaves only largeUrl set.
                if (url.contains("?")) {
                    String[] us = url.split("\\?");
                    feed.largeUrl = us[0];
                } else {
                    feed.thumbUrl = null;
                    feed.largeUrl = url;
                }
                // A missing thumbWidth or thumbHeight throws, and the catch then replaces the
                // whole result with an empty list.
                feed.width = dataJson.get("thumbWidth").getAsInt();
                feed.height = dataJson.get("thumbHeight").getAsInt();
                feed.dimensionType = ImageSearchHelper.getDimensionType(feed.width,
                        feed.height);
                list.add(feed);
            }

            SearchResultData auxiliaryData = new SearchResultData(list, tag);
            callback.onSuccess(auxiliaryData);
        } catch (Exception e) {
            // Any parse failure still calls onSuccess with the same tag, so the caller can tell
            // which request finished.
            callback.onSuccess(new SearchResultData(new ArrayList<>(), tag));
        }
    }

}
