/*
 * Search feed page with a fixed page name; its content is loaded by a search feed presenter bound
 * to this fragment.
 */
package com.rs.bs.img.search.inner;

import app.core.feature.search.presenter.inner.SearchFeedPresenter;
import app.ui.base.BasePresenter;

import com.rs.bs.img.feed.BaseFeedFragment;

public class SearchFragment extends BaseFeedFragment {
    @Override
    public String getPageName() {
        return "搜索";
    }

    @Override
    public BasePresenter createPresenter() {
        return new SearchFeedPresenter(this);
    }
}
