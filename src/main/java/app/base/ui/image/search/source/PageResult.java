/*
 * Pairs one page of items with the integer start offset for the next page request.
 */
package app.base.ui.image.search.source;

import app.core.module.image.feed.bean.GroupItem;

import java.util.List;

public class PageResult {
    public List<GroupItem> items;
    public int nextStart;

    public PageResult(List<GroupItem> items, int nextStart) {
        this.items = items;
        this.nextStart = nextStart;
    }
}
