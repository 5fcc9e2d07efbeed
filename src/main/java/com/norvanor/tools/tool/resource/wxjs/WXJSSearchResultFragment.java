package com.norvanor.tools.tool.resource.wxjs;

import app.common.framework.list.item.ItemType;
import app.common.framework.mvp.BasePresenter;
import app.common.search.page.result.SearchResultPage;
import app.feature.tools.resource.search.wxjs.WXJSSearchPresenter;
import app.feature.tools.resource.search.wxjs.item.ali.AliPanItemType;
import app.feature.tools.resource.search.wxjs.item.lz.LzPanItemType;
import app.feature.tools.resource.search.wxjs.item.music.MusicPanItemType;

import com.rs.business.abs.page.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 网盘搜索结果Fragment
 */
public class WXJSSearchResultFragment extends BaseListFragment implements SearchResultPage {

    @Override
    public BasePresenter createPresenter() {
        return new WXJSSearchPresenter(this);
    }

    @Override
    public List<ItemType> createItems() {
        List<ItemType> items = new ArrayList<>();
        items.add(new AliPanItemType());
        items.add(new LzPanItemType());
        items.add(new MusicPanItemType());
        return items;
    }

    @Override
    public void onClear() {
        if (adapter != null) {
            adapter.clear();
        }

        // 刷新
        WXJSSearchPresenter presenter = (WXJSSearchPresenter) this.presenter;
        presenter.listState.resetRecyclerState();
        presenter.onRefresh();
    }
}
