/*
 * Lets a fragment use the base page without a presenter of its own by creating a DetailPresenter
 * bound to itself.
 */
package com.rs.business.abs.page;

import app.common.business.base.page.DetailPresenter;
import app.ui.base.BasePresenter;

public abstract class BaseFragmentWithoutPresenter extends BaseFragment<BasePresenter> {
    @Override
    public BasePresenter createPresenter() {
        return new DetailPresenter(this);
    }
}
