/*
 * A process-wide video detail state reached through a lazily created static instance. It holds a
 * weak link to feed actions, a counter and a shared video list.
 */
package app.main.module.detail.ui.video;

import app.core.common.net.api.model.VideoInfo;
import app.core.ui.main.feed.FeedActions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailSession {
    public static VideoDetailSession instance;
    public static VideoDetailSession getInstance() {
        if (instance == null) {
            instance = new VideoDetailSession();
        }
        return instance;
    }

    /**
     * Held weakly, so this state does not keep the FeedActions owner alive. Callers must handle a
     * cleared reference.
     */
    public WeakReference<FeedActions> feedActionsRef;
    public int count;
    public List<VideoInfo> videos = new ArrayList<>();
}
