/*
 * Flow-image list page whose presenter is a Sougou search request object bound to this fragment.
 */
package com.rs.bs.img.search.net;

import app.ui.base.BasePresenter;
import app.base.ui.image.search.source.SougouSearchRequest;

import com.rs.bs.img.feed.BaseFlowImageFragment;

public class SougouSearchImageFragment extends BaseFlowImageFragment {

    @Override
    public BasePresenter createPresenter() {
        return new SougouSearchRequest(this);
    }
}
