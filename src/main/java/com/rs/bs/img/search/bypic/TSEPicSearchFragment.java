/*
 * Result tab of the search by picture driven by a TsePicSearchPresenter. The image-flow view is
 * built only when the presenter's tab info has a cache key.
 */
package com.rs.bs.img.search.bypic;

import app.ui.base.BasePresenter;
import app.core.common.net.api.model.ItemState;
import common.core.mvp.image.search.bypic.TsePicSearchPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rs.bs.img.feed.BaseFlowImageFragment;

public class TSEPicSearchFragment extends BaseFlowImageFragment {

    @Override
    public BasePresenter createPresenter() {
        return new TsePicSearchPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Returning before super when tab info is null or its cache key is empty leaves the base
        // view uninitialised, so the tab shows nothing.
        if (((TsePicSearchPresenter) presenter).tabInfo == null || TextUtils.isEmpty(((TsePicSearchPresenter) presenter).tabInfo.cacheKey)) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isValid(ItemState item) {
        // No item is ever rejected by this check.
        return true;
    }
}
