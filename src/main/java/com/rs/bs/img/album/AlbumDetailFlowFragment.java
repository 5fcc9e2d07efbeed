/*
 * Album detail tab that shows a flowing image list whose data comes from an AlbumFeedLoader.
 */
package com.rs.bs.img.album;

import app.ui.base.BasePresenter;
import core.app.ui.album.detail.AlbumFeedLoader;

import com.rs.bs.img.feed.BaseFlowImageFragment;

public class AlbumDetailFlowFragment extends BaseFlowImageFragment {
    @Override
    public BasePresenter createPresenter() {
        return new AlbumFeedLoader(this);
    }
}
