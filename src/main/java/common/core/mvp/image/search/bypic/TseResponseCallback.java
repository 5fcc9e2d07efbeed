package common.core.mvp.image.search.bypic;

import java.util.ArrayList;
import java.util.List;

import common.core.data.remote.callback.ResultCallback;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.ItemState;
import common.core.util.app.SaveListTask;
import common.image.search.helper.DialogHelper;
import common.json.tree.JsonList;
import common.json.tree.JsonMap;
import common.json.tree.JsonTextParser;
import common.json.tree.JsonValue;

public class TseResponseCallback implements SaveListTask.Callback
{
    /**
     * The offset this request was sent with. It is kept as the fallback next offset.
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
            JsonMap json = JsonTextParser.parse(jsonStr).asObject();
            json = json.getMap("data");
            JsonList jsonArray = json.getList("result");

            // For example, start 30 and total 20 give a next start of 50.
            int nextStart = json.get("total").asInt() + startOffset;

            List<ItemState> items = new ArrayList<>();
            for(JsonValue element : jsonArray)
            {
                JsonMap object = element.asObject();

                // A missing or mistyped field in any element throws. The whole page then falls to
                // the empty fallback.
                CachedVideo item = new ItemState(701);
                // The thumbnail URL is the "https" host joined with "imgkey".
                item.thumbUrl = "https://" + object.get("https").asString() + "/" + object.get("imgkey").asString();
                item.largeUrl = object.get("imgurl").asString();
                item.width = object.get("width").asInt();
                item.height = object.get("height").asInt();
                item.introInfo = object.get("title").asString();

                item.dimensionType = DialogHelper.getDimensionType(item.width, item.height);

                items.add(item);
            }

            this.callback.onSuccess(new PagedResult(items, nextStart));
        }
        catch (Exception e)
        {
            // The offset stays at startOffset, so the next load asks for the same range again.
            this.callback.onSuccess(new PagedResult(new ArrayList<>(), startOffset));
        }
    }
}
