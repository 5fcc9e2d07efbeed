package app.main.module.detail.ui.video;

import app.core.common.net.api.model.VideoInfo;
import app.core.ui.main.feed.FeedActions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of shared query state, created on the first getInstance call and reused
 * after that.
 */
public class QueryAlbumExistsTask {
    public static QueryAlbumExistsTask instance;
    public static QueryAlbumExistsTask getInstance() {
        if (instance == null) {
            instance = new QueryAlbumExistsTask();
        }
        return instance;
    }

    /**
     * Held weakly so this static singleton does not keep the feed owner alive.
     */
    public WeakReference<FeedActions> feedActionsRef;
    public int count;
    public List<VideoInfo> videos = new ArrayList<>();
}
