/*
 * Gson fills this feed cell from matching JSON keys: a title, a date type number and a list of
 * image item states. getData returns cellType only.
 */
package app.core.module.image.feed.bean;

import com.google.gson.annotations.SerializedName;

import app.core.common.net.api.model.ItemState;
import app.core.ui.main.feed.FeedItem;

import java.util.List;

public class TitledItemGroup implements FeedItem {
    @SerializedName("cell_type")
    public int cellType;

    @SerializedName("title")
    public String title;

    @SerializedName("date_type")
    public int dateType;

    @SerializedName("data")
    public List<ItemState> children;

    @Override
    public Object getData() {
        return cellType;
    }
}
