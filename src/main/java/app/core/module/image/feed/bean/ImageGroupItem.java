/*
 * Gson reads this serializable feed cell's "data" array into a list of image item states. getData
 * returns the cell type rather than the children.
 */
package app.core.module.image.feed.bean;

import com.google.gson.annotations.SerializedName;

import app.core.common.net.api.model.ItemState;
import app.core.ui.main.feed.FeedItem;

import java.io.Serializable;
import java.util.List;

public class ImageGroupItem implements Serializable, FeedItem {
    @SerializedName("cell_type")
    public int cellType;

    /**
     * FeedDataCallback sets the page field of each entry here when the response page is above
     * zero.
     */
    @SerializedName("data")
    public List<ItemState> children;

    public ImageGroupItem(int type) {
        this.cellType = type;
    }

    @Override
    public Object getData() {
        return cellType;
    }
}
