package app.core.module.image.feed.bean;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import app.core.data.remote.api.model.ImageItem;
import app.core.ui.main.feed.FeedItem;

import java.io.Serializable;
import java.util.List;

/**
 * Image group cell. FeedDataCallback sets each child's page when the page is above 0.
 */
public class ImageGroupItem implements Serializable, FeedItem {
    @lLlllIl_2("cell_type")
    public int cellType;

    @lLlllIl_2("data")
    public List<ImageItem> children;

    public ImageGroupItem(int type) {
        this.cellType = type;
    }

    @Override
    public Object getData() {
        return cellType;
    }
}
