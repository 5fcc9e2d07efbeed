/*
 * Gives a feed's content as two separate lists, one of image details and one of video infos.
 */
package app.core.ui.main.feed;

import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;

import java.util.List;

public interface FeedListData {
    List<VideoDetail> getImageListData();

    List<VideoInfo> getVideoListData();
}
