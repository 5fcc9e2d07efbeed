package base.app.feature.media.collect.store;

import java.util.List;

import base.app.common.api.request.Callback;
import base.app.common.lang.util.collection.ListUtils;
import base.app.framework.storage.prefs.PrefsUtil;

public class CloudListCallback implements Callback {
    public final VideoCollectionManager holder;

    public CloudListCallback(VideoCollectionManager holder) {
        this.holder = holder;
    }

    /**
     * An error leaves cloudItems and the stored flag as they were.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onSuccess(Object data) {
        List source = (List) data;
        // cloudItems is cleared first, so an empty or null result leaves it empty.
        holder.cloudItems.clear();
        if (!ListUtils.isEmpty(source)) {
            holder.cloudItems.addAll(source);
            // Only a non-empty list sets the flag and starts syncVideos.
            PrefsUtil.putBoolean("video_collect_cloud_enable", true);
            holder.syncVideos(null);
        }
    }
}
