/*
 * Pairs a page of image items with the string token for fetching the next page.
 */
package app.base.ui.image.search.source;

import app.core.common.net.api.model.ItemState;

import java.util.List;

public class TextPageResult {
    public List<ItemState> items;
    public String nextToken;

    public TextPageResult(List<ItemState> items, String nextToken) {
        this.items = items;
        this.nextToken = nextToken;
    }
}
