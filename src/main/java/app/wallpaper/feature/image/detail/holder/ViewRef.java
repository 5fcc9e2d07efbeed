/*
 * A mutable holder that wraps a single VideoDetail reference.
 */
package app.wallpaper.feature.image.detail.holder;

import app.core.common.net.api.model.VideoDetail;

public class ViewRef {
        public VideoDetail detail;

        public ViewRef(VideoDetail detail) {
            this.detail = detail;
        }
    }
