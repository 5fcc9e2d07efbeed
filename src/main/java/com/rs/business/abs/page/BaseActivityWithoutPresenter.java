package com.rs.business.abs.page;

import app.core.business.base.page.EmptyPresenter;
import app.core.foundation.mvp.BasePresenter;

/**
 * 基础Activity无Presenter
 */
public abstract class BaseActivityWithoutPresenter extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(this);
    }
}
