/*
 * Gson reads JSON "cell_type" and "data" into this feed cell, which holds a type number and a list
 * of toggle item states. getData returns only the cell type, never the list.
 */
package app.core.module.image.feed.bean;

import com.google.gson.annotations.SerializedName;

import app.core.common.net.api.model.ToggleItemState;
import app.core.ui.main.feed.FeedItem;

import java.io.Serializable;
import java.util.List;

public class BlockItem implements Serializable, FeedItem {
    @SerializedName("cell_type")
    public int cellType;

    @SerializedName("data")
    public List<ToggleItemState> items;

    public BlockItem(int type) {
        this.cellType = type;
    }

    @Override
    public Object getData() {
        return cellType;
    }
}
