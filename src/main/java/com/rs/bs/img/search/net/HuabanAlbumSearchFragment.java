/*
 * Feed page for Huaban board search results. It supplies a presenter bound to itself and a fixed
 * page name that identifies this page.
 */
package com.rs.bs.img.search.net;

import app.ui.base.BasePresenter;
import app.base.ui.image.search.source.HuabanBoardSearchPresenter;

import com.rs.bs.img.feed.BaseFeedFragment;

public class HuabanAlbumSearchFragment extends BaseFeedFragment {

    @Override
    public BasePresenter createPresenter() {
        return new HuabanBoardSearchPresenter(this);
    }

    @Override
    public String getPageName() {
        return "search_album_huaban";
    }
}
