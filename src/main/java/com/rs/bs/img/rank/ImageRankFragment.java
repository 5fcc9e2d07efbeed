package com.rs.bs.img.rank;

import app.wallpaper.framework.mvp.BasePresenter;
import app.wallpaper.image.main.rank.ImageRankPresenter;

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
        return "" + (((ImageRankPresenter) presenter).group != null ? ((ImageRankPresenter) presenter).group.cellType : "");
    }
}
