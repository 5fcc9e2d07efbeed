/*
 * Flow-image list page whose only customization is creating a Baidu search presenter bound to this
 * fragment.
 */
package com.rs.bs.img.search.net;

import app.wallpaper.image.module.search.net.BaiduSearchPresenter;
import app.ui.base.BasePresenter;

import com.rs.bs.img.feed.BaseFlowImageFragment;

public class BaiduSearchImageFragment extends BaseFlowImageFragment {

    @Override
    public BasePresenter createPresenter() {
        return new BaiduSearchPresenter(this);
    }
}
