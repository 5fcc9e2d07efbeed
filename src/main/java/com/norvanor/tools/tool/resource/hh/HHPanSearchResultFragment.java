package com.norvanor.tools.tool.resource.hh;

import core.app.tools.resource.search.hh.HHPanSearchPresenter;
import core.app.tools.resource.search.holder.hh.HHPanItem;
import core.base.common.item.model.ListItem;
import core.base.common.presenter.BasePresenter;
import core.base.view.list.mvp.ResultListView;

import com.rs.business.abs.page.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pan-search results as a single HHPanItem type and rebuilds them from scratch when cleared.
 */
public class HHPanSearchResultFragment extends BaseListFragment implements ResultListView {
    @Override
    public List<ListItem> createItems() {
        ArrayList<ListItem> list = new ArrayList<>();
        list.add(new HHPanItem());
        return list;
    }

    @Override
    public void onClear() {
        // Old items are released before the state reset and reload, so stale rows never mix with
        // the new results.
        if (adapter != null) adapter.releaseAndClearItems();
        // Assumes createPresenter returned an HHPanSearchPresenter.
        HHPanSearchPresenter presenter = (HHPanSearchPresenter) super.presenter;
        presenter.view.resetRecyclerState();
        presenter.loadData();
    }

    @Override
    public BasePresenter createPresenter() {
        return new HHPanSearchPresenter(this);
    }
}
