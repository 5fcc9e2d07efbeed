/*
 * Replaces the manager's syncedUrls with the list received on success. When that list is
 * non-empty, it also turns on the cloud flag in preferences and starts syncCloud with no callback.
 */
package base.app.feature.media.collect.store;

import java.util.List;

import app.core.common.net.api.ApiCallback;
import shared.module.foundation.storage.prefs.PrefsUtil;
import app.core.business.wallpaper.util.collection.ListUtils;

public class CloudListCallback implements ApiCallback {
    public final VideoCollectionManager holder;

    public CloudListCallback(VideoCollectionManager holder) {
        this.holder = holder;
    }

    /**
     * Errors are ignored, and syncedUrls keeps its current contents.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(Object data) {
        List source = (List) data;
        // Cleared first, so an empty result leaves the set empty and skips the sync.
        holder.syncedUrls.clear();
        if (!ListUtils.isEmpty(source)) {
            holder.syncedUrls.addAll(source);
            PrefsUtil.putBoolean("video_collect_cloud_enable", true);
            holder.syncCloud(null);
        }
    }
}
