/*
 * Parses the similar-image reply by reading the items array under data and converting it with
 * ImageSearchHelper.parseItems. Network failures are forwarded with code -1.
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
import common.core.data.remote.callback.ResultCallback;

public class SougouResponseCallback implements ApiCallback
{
    public final ResultCallback callback;

    public SougouResponseCallback(ResultCallback callback)
    {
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

            JsonArray jsonArray = json.getAsJsonArray("items");
            List<ItemState> list = ImageSearchHelper.parseItems(jsonArray);
            callback.onSuccess(list);
        }
        catch (Exception e)
        {
            // Invalid JSON or a missing data object or items array is reported as success with an
            // empty list. The view therefore shows an empty page rather than an error.
            callback.onSuccess(new ArrayList<ItemState>());
        }
    }
}
