/*
 * One page of items plus the absolute offset at which the next request should start.
 */
package common.core.mvp.image.search.bypic;

import java.util.List;

import app.core.common.net.api.model.ItemState;

public class PagedResult
{
    public List<ItemState> items;
    public int nextStart;

    public PagedResult(List<ItemState> items, int nextStart)
    {
        this.items = items;
        this.nextStart = nextStart;
    }
}
