/*
 * A mutable holder that wraps a single VideoInfo so it can be passed around and replaced.
 */
package app.main.module.detail.ui.video;

import app.core.common.net.api.model.VideoInfo;

public class SourceHolder {
    public VideoInfo video;

    public SourceHolder(VideoInfo video) {
        this.video = video;
    }
}
