/*
 * Keeps one lazily created holder, shared by all callers of getInstance, for a feed actions
 * reference, a list of VideoDetail items and an AnchorInfo.
 */
package app.wallpaper.feature.image.detail.holder;

import app.core.common.net.api.model.VideoDetail;
import app.core.ui.main.feed.FeedActions;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageDetailState {
    public static ImageDetailState instance;

    public static ImageDetailState getInstance() {
        if (instance == null) {
            instance = new ImageDetailState();
        }
        return instance;
    }

    /**
     * Held weakly so this long-lived holder does not keep the FeedActions object reachable.
     */
    public WeakReference<FeedActions> activityRef;
    public List<VideoDetail> items;
    public AnchorInfo anchor;

}
