/*
 * Supplies VideoDetail items; the history adapter delegate passes one implementation to each
 * holder.
 */
package app.wallpaper.history.list;

import app.core.common.net.api.model.VideoDetail;

import java.util.List;

public interface ImageListProvider {
    List<VideoDetail> getImageListData();
}
