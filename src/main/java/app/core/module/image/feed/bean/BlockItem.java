package app.core.module.image.feed.bean;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import app.core.common.net.api.model.ToggleItemState;
import app.core.ui.main.feed.FeedItem;

import java.io.Serializable;
import java.util.List;

/**
 * Feed cell holding ToggleItemState entries under "data". getData returns the boxed cell type.
 */
public class BlockItem implements Serializable, FeedItem {
    @lLlllIl_2("cell_type")
    public int cellType;

    @lLlllIl_2("data")
    public List<ToggleItemState> items;

    public BlockItem(int type) {
        this.cellType = type;
    }

    @Override
    public Object getData() {
        return cellType;
    }
}
