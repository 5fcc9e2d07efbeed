/*
 * Album detail tab that shows a feed page, loaded through a FeedPageLoader and reported under the
 * page name "album_detail".
 */
package com.rs.bs.img.album;

import app.ui.base.BasePresenter;
import core.app.ui.album.detail.FeedPageLoader;

import com.rs.bs.img.feed.BaseFeedFragment;

public class AlbumDetailFeedFragment extends BaseFeedFragment {
    @Override
    public BasePresenter createPresenter() {
        return new FeedPageLoader(this);
    }

    @Override
    public String getPageName() {
        return "album_detail";
    }
}
