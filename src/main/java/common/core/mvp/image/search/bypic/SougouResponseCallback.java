package common.core.mvp.image.search.bypic;

import java.util.ArrayList;
import java.util.List;

import common.core.data.remote.callback.ResultCallback;
import app.core.common.net.api.model.ItemState;
import common.core.util.app.SaveListTask;
import common.image.search.helper.DialogHelper;
import common.json.tree.JsonList;
import common.json.tree.JsonMap;
import common.json.tree.JsonTextParser;

public class SougouResponseCallback implements SaveListTask.Callback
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
        // A missing "data" or "items" field lands in the catch.
        String jsonStr = (String) data;
        try
        {
            JsonMap json = JsonTextParser.parse(jsonStr).asObject();
            json = json.getMap("data");

            JsonList jsonArray = json.getList("items");
            List<ItemState> list = DialogHelper.parseItems(jsonArray);
            callback.onSuccess(list);
        }
        catch (Exception e)
        {
            // A malformed response gives an empty page instead of a failure, so the view still
            // leaves its loading state.
            callback.onSuccess(new ArrayList<ItemState>());
        }
    }
}
