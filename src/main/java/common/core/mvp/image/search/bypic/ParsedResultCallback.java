/*
 * Parses a raw JSON reply into its item list and wraps it in an ImageSearchResult with the key and
 * token given at construction, then passes it on. Failures are forwarded with code -1.
 */
package common.core.mvp.image.search.bypic;

import java.util.List;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import common.image.search.helper.ImageSearchHelper;

public class ParsedResultCallback implements ApiCallback
{
    public final String nextKey;
    public final String nextToken;
    public final ApiCallback callback;

    public ParsedResultCallback(String nextKey, String nextToken, ApiCallback callback)
    {
        this.nextKey = nextKey;
        this.nextToken = nextToken;
        this.callback = callback;
    }

    @Override
    public void onFailure(String e)
    {
        callback.onFailure(-1, e);
    }

    @Override
    public void onSuccess(Object data)
    {
        String jsonStr = (String) data;

        // Only the items come from this reply; the paging values are whatever the creator
        // supplied.
        List<ItemState> tmp = ImageSearchHelper.parseItemList(jsonStr);
        ImageSearchResult result = new ImageSearchResult(tmp, nextKey, nextToken);
        callback.onSuccess(result);
    }
}
