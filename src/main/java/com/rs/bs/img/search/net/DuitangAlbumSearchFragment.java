/*
 * Feed page for Duitang album search results. It supplies a presenter bound to itself and a fixed
 * page name that identifies this page.
 */
package com.rs.bs.img.search.net;

import app.ui.base.BasePresenter;
import app.base.ui.image.search.source.DuitangAlbumSearchPresenter;

import com.rs.bs.img.feed.BaseFeedFragment;

public class DuitangAlbumSearchFragment extends BaseFeedFragment {

    @Override
    public BasePresenter createPresenter() {
        return new DuitangAlbumSearchPresenter(this);
    }

    @Override
    public String getPageName() {
        return "search_album_duitang";
    }
}
