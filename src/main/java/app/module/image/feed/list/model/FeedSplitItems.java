/*
 * Plain holder pairing a list of VideoDetail objects with a list of VideoInfo objects; the
 * constructor stores both references as given, with no copying or null checks.
 */
package app.module.image.feed.list.model;

import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;

import java.util.List;

public class FeedSplitItems {

    public List<VideoDetail> primaryItems;
    public List<VideoInfo> secondaryItems;

    public FeedSplitItems(List<VideoDetail> primaryItems,
                          List<VideoInfo> secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }
}
