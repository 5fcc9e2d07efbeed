/*
 * Author-page image feed that reuses the base flow-image fragment but supplies AuthorPageImageTask
 * as its presenter. It adds 220dp of bottom padding to the loading, error and empty views, and it
 * returns false from isSizeVisible.
 */
package com.rs.bs.img.author.sub;

import app.main.business.image.author.task.AuthorPageImageTask;

import app.ui.base.BasePresenter;
import app.util.AppUtils;

import android.view.View;

import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.foundation.rv.SimpleRecyclerView;

public class AuthorPageImageListFragment extends BaseFlowImageFragment {

    @Override
    public BasePresenter createPresenter() {
        return new AuthorPageImageTask(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        SimpleRecyclerView recyclerView = this.recyclerView;
        // The dp value is converted to pixels for the current screen density before it is used as
        // bottom padding.
        int pb = AppUtils.dpToPx(220f);
        recyclerView.loadingView.setPadding(0, 0, 0, pb);
        recyclerView.errorView.setPadding(0, 0, 0, pb);
        recyclerView.emptyView.setPadding(0, 0, 0, pb);
    }

    @Override
    public boolean isSizeVisible() {
        return false;
    }
}
