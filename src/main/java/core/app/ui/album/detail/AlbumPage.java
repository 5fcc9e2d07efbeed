/*
 * Holds one parsed page of album images, the cursor for the next page and, optionally, a second
 * cursor value that the loader may store on the album.
 */
package core.app.ui.album.detail;

import app.core.common.net.api.model.ItemState;

import java.util.List;

/**
 * 图集对象
 *
 */
public class AlbumPage {

    // 下一页id
    public String after;
    public String cursor;
    public List<ItemState> items;

    public AlbumPage(String after, List<ItemState> items) {
        this.after = after;
        this.items = items;
    }

    public AlbumPage(String after, String cursor, List<ItemState> items) {
        this.after = after;
        this.cursor = cursor;
        this.items = items;
    }
}
