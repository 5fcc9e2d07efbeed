/*
 * Turns feed JSON into typed FeedItem objects by cell_type, and flattens parsed blocks into plain
 * image and video lists. It also pauses Glide while a list is flinging. parseArray wraps a bare
 * array so it goes through the same parseItems path. itemClass is the one table that maps a
 * cell_type to a bean class, and cells of unknown type are dropped rather than causing a failure.
 */
package app.shared.feed.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rs.foundation.rv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.common.data.json.JsonHelper;
import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;
import app.core.module.image.feed.bean.BlockItem;
import app.core.module.image.feed.bean.GroupItem;
import app.core.module.image.feed.bean.ImageGroupItem;
import app.core.module.image.feed.bean.ProductGroupItem;
import app.core.module.image.feed.bean.TitledItemGroup;
import app.core.ui.main.feed.FeedItem;

/**
 * 信息流数据工具: 解析分组、取出其中的图片/视频列表
 */
public class FeedHelper {

    /**
     * 滑动时暂停图片加载, 停下后恢复
     */
    public static void attach(SimpleRecyclerView view) {
        // Each call adds one more listener to the view's scrollListeners, so attaching twice
        // registers two listeners.
        view.scrollListeners.add(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only SETTLING, the fling after the finger lifts, pauses loading. DRAGGING and
                // IDLE both resume it, so images keep loading while the finger is down.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(recyclerView).pauseRequests();
                } else {
                    Glide.with(recyclerView).resumeRequests();
                }
            }
        });
    }

    /**
     * 按 cell_type 把 list 中的每个分组解析成对应的 FeedItem, 不认识的类型跳过
     */
    public static List<FeedItem> parseItems(JsonObject response) {
        List<FeedItem> items = new ArrayList<>();
        // A null response or a missing list gives an empty list, not null.
        JsonArray list = response == null ? null : response.getAsJsonArray("list");
        if (list == null) {
            return items;
        }
        for (JsonElement element : list) {
            // Each entry must be a JSON object; a primitive or null entry makes getAsJsonObject
            // throw IllegalStateException.
            JsonObject cell = element.getAsJsonObject();
            // A missing cell_type becomes 0, which itemClass maps to null, so that cell is
            // skipped.
            int cellType = cell.has("cell_type") ? cell.get("cell_type").getAsInt() : 0;
            Class<? extends FeedItem> cls = itemClass(cellType);
            if (cls != null) {
                // Gson binds the whole cell, cell_type included, into the chosen class.
                items.add(JsonHelper.gson.fromJson(cell, cls));
            }
        }
        return items;
    }

    /**
     * 数据本身就是分组数组时(搜索结果), 同样按 cell_type 解析
     */
    public static List<FeedItem> parseArray(JsonArray list) {
        // The array is placed under "list" because parseItems reads from that key.
        JsonObject response = new JsonObject();
        response.add("list", list);
        return parseItems(response);
    }

    /**
     * Returns null for any unlisted type; e.g. 622 gives ImageGroupItem, 650 gives
     * TitledItemGroup, 999 gives null.
     */
    public static Class<? extends FeedItem> itemClass(int cellType) {
        switch (cellType) {
            case 101:
                return ProductGroupItem.class;
            case 401:
                return GroupItem.class;
            case 501:
            case 622:
            case 623:
            case 624:
            case 625:
                return ImageGroupItem.class;
            case 650:
                return TitledItemGroup.class;
            case 723:
                return BlockItem.class;
            default:
                return null;
        }
    }

    /**
     * 按顺序取出所有图片(图片分组、排行分组中的和单独的图片)
     */
    public static List<VideoDetail> toImageData(List<?> blocks) {
        // Output follows the order of blocks; e.g. a group of 3 followed by a single image gives 4
        // entries, with the group's 3 first.
        List<VideoDetail> images = new ArrayList<>();
        for (Object block : blocks) {
            // A group whose children are null adds nothing here and falls through to the later
            // checks. Objects matching no check are skipped.
            if (block instanceof ImageGroupItem && ((ImageGroupItem) block).children != null) {
                images.addAll(((ImageGroupItem) block).children);
            } else if (block instanceof TitledItemGroup && ((TitledItemGroup) block).children != null) {
                images.addAll(((TitledItemGroup) block).children);
            } else if (block instanceof VideoDetail) {
                images.add((VideoDetail) block);
            }
        }
        return images;
    }

    /**
     * 按顺序取出所有视频(视频分组中的和单独的视频)
     */
    public static List<VideoInfo> toVideoData(List<?> blocks) {
        List<VideoInfo> videos = new ArrayList<>();
        for (Object block : blocks) {
            // Same pattern as toImageData: a BlockItem with null items falls through, and objects
            // matching no check are skipped.
            if (block instanceof BlockItem && ((BlockItem) block).items != null) {
                videos.addAll(((BlockItem) block).items);
            } else if (block instanceof VideoInfo) {
                videos.add((VideoInfo) block);
            }
        }
        return videos;
    }
}
