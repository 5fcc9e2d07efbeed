package com.norvanor.tools.tool.resource.yiso;

import com.core.business.page.list.ListCallbacks;
import com.core.foundation.mvp.BasePresenter;
import com.core.foundation.adapter.item.AdapterItem;
import com.tools.feature.resource.source.yiso.YisoSearchPresenter;
import com.tools.feature.resource.source.yiso.item.YisoResultItem;

import com.rs.business.abs.page.list.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 宜搜搜索结果页面
 */
public class YisoSearchResultFragment extends BaseListFragment implements ListCallbacks {

    @Override
    public BasePresenter createPresenter() {
        return new YisoSearchPresenter(this);
    }

    @Override
    public List<AdapterItem> createItems() {
        List<AdapterItem> items = new ArrayList<>();
        items.add(new YisoResultItem());
        return items;
    }

    @Override
    public void onClear() {
        if (adapter != null) {
            adapter.clear();
        }
        YisoSearchPresenter searchPresenter = (YisoSearchPresenter) presenter;
        searchPresenter.view.clearState();
        searchPresenter.reload();
    }
}
