/*
 * Shows web-disk search results in a list built from three item adapters, with a presenter that
 * loads the data. onClear empties the adapter, resets the list's state through the presenter's
 * view, and then asks the presenter to load again.
 */
package com.norvanor.tools.tool.resource.wxjs;

import app.refresh.adapter.AdapterItem;
import app.ui.base.BasePresenter;
import app.core.ui.page.search.OnClearListener;
import app.tool.resource.search.source.wxjs.WXJSSearchResultPresenter;
import app.tool.resource.search.cloud.pan.result.ali.AliAdapter;
import app.tool.resource.search.cloud.pan.result.lz.LzAdapter;
import app.tool.resource.search.cloud.pan.result.music.MusicAdapter;

import com.rs.business.abs.page.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网盘搜索结果Fragment
 */
public class WXJSSearchResultFragment extends BaseListFragment implements OnClearListener {

    @Override
    public BasePresenter createPresenter() {
        return new WXJSSearchResultPresenter(this);
    }

    @Override
    public List<AdapterItem> createItems() {
        List<AdapterItem> items = new ArrayList<>();
        // One AdapterItem for each kind of result the list holds: AliAdapter, LzAdapter and
        // MusicAdapter.
        items.add(new AliAdapter());
        items.add(new LzAdapter());
        items.add(new MusicAdapter());
        return items;
    }

    @Override
    public void onClear() {
        if (adapter != null) {
            adapter.clear();
        }

        // 刷新
        WXJSSearchResultPresenter presenter = (WXJSSearchResultPresenter) this.presenter;
        // The cast holds only because createPresenter returns a WXJSSearchResultPresenter. The
        // list state is reset before onRefresh so the reload starts from the emptied list.
        presenter.view.resetRecyclerState();
        presenter.onRefresh();
    }
}
