/*
 * Shows Yiso search results as a list. SearchResultPresenter supplies the data, and every row is
 * drawn by the single YisoResultBinder. onClear empties the current rows, resets the list's scroll
 * and refresh state and asks the presenter for a fresh load.
 */
package com.norvanor.tools.tool.resource.yiso;

import app.core.ui.page.search.OnClearListener;
import app.ui.base.BasePresenter;
import app.refresh.adapter.AdapterItem;
import app.tools.tool.resource.search.yiso.SearchResultPresenter;
import app.tool.resource.search.source.yiso.adapter.YisoResultBinder;

import com.rs.business.abs.page.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 宜搜搜索结果页面
 */
public class YisoSearchResultFragment extends BaseListFragment implements OnClearListener {

    @Override
    public BasePresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    public List<AdapterItem> createItems() {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new YisoResultBinder());
        return items;
    }

    @Override
    public void onClear() {
        // The adapter can still be null if a clear arrives before the list was set up.
        if (adapter != null) {
            adapter.clear();
        }
        // The cast holds because createPresenter always builds a SearchResultPresenter.
        SearchResultPresenter searchPresenter = (SearchResultPresenter) presenter;
        searchPresenter.view.resetRecyclerState();
        searchPresenter.loadData();
    }
}
