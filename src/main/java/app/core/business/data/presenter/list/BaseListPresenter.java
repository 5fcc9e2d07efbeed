/*
 * Adds nothing to ListFragmentPresenter, and the view type is limited to BaseListFragment
 * subclasses.
 */
package app.core.business.data.presenter.list;

import app.common.business.base.page.list.ListFragmentPresenter;

import com.rs.business.abs.page.list.BaseListFragment;

/**
 * 列表页的 presenter(同 ListFragmentPresenter)
 */
public abstract class BaseListPresenter<T extends BaseListFragment> extends ListFragmentPresenter<T> {

    public BaseListPresenter(T view) {
        super(view);
    }
}
