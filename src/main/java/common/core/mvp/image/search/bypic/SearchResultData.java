/*
 * Holds one page of image search results together with the cursor used to request the following
 * page.
 */
package common.core.mvp.image.search.bypic;

import app.core.common.net.api.model.ItemState;

import java.util.List;

public class SearchResultData {
    public List<ItemState> items;
    public String cursor;

    public SearchResultData(List<ItemState> items, String cursor) {
        this.items = items;
        this.cursor = cursor;
    }
}
