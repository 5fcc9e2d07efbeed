/*
 * This feed cell holds product links read by Gson. It has no explicit constructor, so cellType
 * stays zero until JSON sets it, and getData returns that number.
 */
package app.core.module.image.feed.bean;

import com.google.gson.annotations.SerializedName;

import app.core.common.net.api.model.ImageLinkInfo;
import app.core.ui.main.feed.FeedItem;

import java.util.List;

public class ProductGroupItem implements FeedItem {
    @SerializedName("cell_type")
    public int cellType;

    @SerializedName("data")
    public List<ImageLinkInfo> products;

    @Override
    public Object getData() {
        return cellType;
    }
}
