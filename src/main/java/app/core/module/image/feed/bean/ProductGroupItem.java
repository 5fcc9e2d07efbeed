package app.core.module.image.feed.bean;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import app.core.common.net.api.model.ImageLinkInfo;
import app.core.ui.main.feed.FeedItem;

import java.util.List;

/**
 * With no constructor here, cellType stays 0 unless parsing sets it.
 */
public class ProductGroupItem implements FeedItem {
    @lLlllIl_2("cell_type")
    public int cellType;

    @lLlllIl_2("data")
    public List<ImageLinkInfo> products;

    @Override
    public Object getData() {
        return cellType;
    }
}
