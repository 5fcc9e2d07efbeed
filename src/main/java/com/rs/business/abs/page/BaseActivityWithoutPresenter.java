/*
 * Lets an activity use the base page without a presenter of its own by supplying a DetailPresenter
 * built on itself.
 */
package com.rs.business.abs.page;

import app.common.business.base.page.DetailPresenter;
import app.ui.base.BasePresenter;

/**
 * 基础Activity无Presenter
 */
public abstract class BaseActivityWithoutPresenter extends BaseActivity<BasePresenter> {

    @Override
    public BasePresenter createPresenter() {
        return new DetailPresenter(this);
    }
}
