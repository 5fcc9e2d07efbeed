/*
 * Flow-image list page whose only customization is creating a Huaban image search presenter bound
 * to this fragment.
 */
package com.rs.bs.img.search.net;

import app.ui.base.BasePresenter;
import app.base.ui.image.search.source.HuabanImageSearchPresenter;

import com.rs.bs.img.feed.BaseFlowImageFragment;

public class HuabanSearchImageFragment extends BaseFlowImageFragment {

    @Override
    public BasePresenter createPresenter() {
        return new HuabanImageSearchPresenter(this);
    }
}
