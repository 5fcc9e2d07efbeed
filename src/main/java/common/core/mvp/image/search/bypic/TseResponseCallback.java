/*
 * Converts the recommendation reply into a PagedResult. Each entry of data.result becomes an
 * ItemState with thumbnail and large URLs, size, title and a dimension type. The next offset is
 * derived from data.total.
 */
package common.core.mvp.image.search.bypic;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import common.core.data.remote.callback.ResultCallback;

public class TseResponseCallback implements ApiCallback
{
    /**
     * Offset this request started from; it is kept for computing the next offset and for the
     * fallback on parse failure.
     */
    public final int startOffset;
    public final ResultCallback callback;

    public TseResponseCallback(int startOffset, ResultCallback callback)
    {
        this.startOffset = startOffset;
        this.callback = callback;
    }

    @Override
    public void onFailure(String e)
    {
        this.callback.onFailure(-1, e);
    }

    @Override
    public void onSuccess(Object data)
    {
        String jsonStr = (String) data;

        try
        {
            JsonObject json = JsonParser.parseString(jsonStr).getAsJsonObject();
            json = json.getAsJsonObject("data");
            JsonArray jsonArray = json.getAsJsonArray("result");

            // The next offset is total added to the start offset. For example, a request at 30
            // with total 20 gives 50.
            int nextStart = json.get("total").getAsInt() + startOffset;

            List<ItemState> items = new ArrayList<>();
            for(JsonElement element : jsonArray)
            {
                JsonObject object = element.getAsJsonObject();

                ItemState item = new ItemState(701);
                item.thumbUrl = "https://" + object.get("https").getAsString() + "/" + object.get("imgkey").getAsString();
                item.largeUrl = object.get("imgurl").getAsString();
                item.width = object.get("width").getAsInt();
                item.height = object.get("height").getAsInt();
                item.introInfo = object.get("title").getAsString();

                // The dimension type is chosen from the entry's width and height.
                item.dimensionType = ImageSearchHelper.getDimensionType(item.width, item.height);

                items.add(item);
            }

            this.callback.onSuccess(new PagedResult(items, nextStart));
        }
        catch (Exception e)
        {
            // Any parse error, even a missing field in one entry, drops the whole page. It then
            // reports success with no items and the unchanged start offset, so the presenter's
            // offset stays where it was.
            this.callback.onSuccess(new PagedResult(new ArrayList<>(), startOffset));
        }
    }
}
