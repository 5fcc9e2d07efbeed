/*
 * Lists pan-search results with a single item binder and owns the HHPanSearchPresenter that loads
 * them. Clearing drops the adapter's rows, resets the recycler state through the presenter's view,
 * and then asks the presenter to load again, in that order.
 */
package com.norvanor.tools.tool.resource.hh;

import app.tools.resource.pan.search.hh.HHPanSearchPresenter;
import app.tool.resource.search.source.yiso.adapter.YisoResultBinder;
import app.refresh.adapter.AdapterItem;
import app.ui.base.BasePresenter;
import app.core.ui.page.search.OnClearListener;

import com.rs.business.abs.page.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pan-search results as a single YisoResultBinder type and rebuilds them from scratch when cleared.
 */
public class HHPanSearchResultFragment extends BaseListFragment implements OnClearListener {
    @Override
    public List<AdapterItem> createItems() {
        ArrayList<AdapterItem> list = new ArrayList<>();
        list.add(new YisoResultBinder());
        return list;
    }

    @Override
    public void onClear() {
        if (adapter != null) adapter.clear();
        // createPresenter builds an HHPanSearchPresenter, so this cast expects super.presenter to
        // hold that instance.
        HHPanSearchPresenter presenter = (HHPanSearchPresenter) super.presenter;
        presenter.view.resetRecyclerState();
        presenter.loadData();
    }

    @Override
    public BasePresenter createPresenter() {
        return new HHPanSearchPresenter(this);
    }
}
