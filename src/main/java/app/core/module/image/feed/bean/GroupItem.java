/*
 * Gson fills this feed cell from JSON, giving a type number and a list of local albums. Its
 * getData returns the type and not the albums.
 */
package app.core.module.image.feed.bean;

import com.google.gson.annotations.SerializedName;

import app.core.common.net.api.model.LocalAlbum;
import app.core.ui.main.feed.FeedItem;

import java.util.List;

public class GroupItem implements FeedItem {
    @SerializedName("cell_type")
    public int cellType;

    @SerializedName("data")
    public List<LocalAlbum> children;

    public GroupItem(int type) {
        this.cellType = type;
    }

    @Override
    public Object getData() {
        return cellType;
    }
}
