/*
 * This callback turns a feed JSON response into a FeedItem list for a ListCallback.
 * FeedHelper.parseItems builds the list. For pages after the first, each image item inside
 * ImageGroupItem and TitledItemGroup cells is stamped with the page it came from. After that, in
 * mode 0 with a non-empty cache key, the raw response is written to CacheStore. A failure goes
 * straight to the listener's onError, and nothing is cached then.
 */
package app.core.ui.main.feed;

import com.google.gson.JsonObject;

import android.text.TextUtils;

import app.core.common.net.api.model.ItemState;
import app.core.module.image.feed.bean.ImageGroupItem;
import app.core.module.image.feed.bean.TitledItemGroup;
import app.shared.feed.util.FeedHelper;

import java.util.List;
import app.main.util.cache.store.CacheStore;
import common.core.data.remote.callback.ResultCallback;

public class FeedDataCallback implements ResultCallback {
    public final ListCallback listener;
    public final String cacheKey;
    public final int page;
    public final int mode;

    public FeedDataCallback(ListCallback listener, int page, String cacheKey, int mode) {
        this.listener = listener;
        this.page = page;
        this.cacheKey = cacheKey;
        this.mode = mode;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (listener != null) listener.onError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(Object data) {
        JsonObject response = (JsonObject) data;
        if (listener != null) {
            List<FeedItem> items = FeedHelper.parseItems(response);
            // Page 0 leaves page values as parsing set them. For example, a page 2 response sets
            // page = 2 on every child of both group kinds. Other cell kinds, and groups whose
            // children are null, pass through unchanged.
            if (page > 0) {
                if (items != null) {
                    for (FeedItem item : items) {
                        // 为每张图片记录所属页码
                        if (item instanceof ImageGroupItem) {
                            ImageGroupItem groupItem = (ImageGroupItem) item;
                            if (groupItem.children != null)
                                for (ItemState imageItem : groupItem.children) {
                                    imageItem.page = page;
                                }
                        } else if (item instanceof TitledItemGroup) {
                            TitledItemGroup groupItem = (TitledItemGroup) item;
                            if (groupItem.children != null)
                                for (ItemState imageItem : groupItem.children) {
                                    imageItem.page = page;
                                }
                        }
                    }
                }
            }
            listener.onSuccess(items);
        }
        // Caching still runs when the listener is null. The file name is "feed_data__" plus the
        // key, so key "home" gives "feed_data__home". The old file is deleted before the new
        // string is put.
        if (!TextUtils.isEmpty(cacheKey) && mode == 0) {
            String cacheName = "feed_data__" + cacheKey;
            CacheStore.deleteFileAsync(cacheName);
            CacheStore.putString(cacheName, response.toString());
        }
    }
}
