/*
 * Shows one ranked image feed page and uses ImageRankPresenter to load it. The page's cursor is
 * taken from the presenter's tab information.
 */
package com.rs.bs.img.rank;

import app.ui.base.BasePresenter;
import app.img.feature.ui.rank.ImageRankPresenter;

import com.rs.bs.img.feed.BaseFeedFragment;

public class ImageRankFragment extends BaseFeedFragment {
    @Override
    public BasePresenter createPresenter() {
        return new ImageRankPresenter(this);
    }

    /**
     * @return the cursor
     */
    @Override
    public String getCursor() {
        // Returns an empty string while tabInfo is null, and otherwise the text form of its
        // requestType.
        return "" + (((ImageRankPresenter) presenter).tabInfo != null ? ((ImageRankPresenter) presenter).tabInfo.requestType : "");
    }
}
