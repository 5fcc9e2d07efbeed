package app.core.module.image.feed.bean;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import app.core.data.remote.api.model.ImageItem;
import app.core.ui.main.feed.FeedItem;

import java.util.List;

/**
 * Titled image group. Its children also get their page set by FeedDataCallback.
 */
public class TitledItemGroup implements FeedItem {
    @lLlllIl_2("cell_type")
    public int cellType;

    @lLlllIl_2("title")
    public String title;

    @lLlllIl_2("date_type")
    public int dateType;

    @lLlllIl_2("data")
    public List<ImageItem> children;

    @Override
    public Object getData() {
        return cellType;
    }
}
