package com.rs.business.abs.page;

import app.core.business.base.page.EmptyPresenter;
import app.core.foundation.mvp.BasePresenter;

public abstract class BaseFragmentWithoutPresenter extends BaseFragment<BasePresenter> {
    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(this);
    }
}
