/*
 * Holds one page of search items together with the key and token that fetch the following page.
 */
package common.core.mvp.image.search.bypic;

import java.util.List;

import app.core.common.net.api.model.ItemState;

public class ImageSearchResult
{
    public List<ItemState> items;
    public String nextKey;
    public String nextToken;

    public ImageSearchResult(List<ItemState> items, String nextKey, String nextToken)
    {
        this.items = items;
        this.nextKey = nextKey;
        this.nextToken = nextToken;
    }
}
