/*
 * Builds a list page around a SimpleRecyclerView and hands data loading, refresh and load-more to
 * the presenter. onCreate fills a PageConfig with page-state views and footer views. onCreateView
 * then builds or reuses the root view and installs the layout manager, state views, the
 * presenter's adapter and its footers, with the presenter as listener. onViewCreated registers the
 * fragment as the page-status listener. onCreate must run before onCreateView, because
 * onCreateView reads pageState without a null check.
 */
package com.rs.business.abs.page.list;

import com.rs.business.ui.ext.util.CommonUtils;
import app.base.app.resources.LayoutRes2;
import app.common.business.base.page.list.ListFragmentPresenter;
import app.common.business.base.page.list.PageConfig;
import app.ui.base.ResourceIds;
import app.refresh.adapter.AdapterItem;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.StateListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.mvp.BaseMvpFragment;
import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;

import java.util.List;

public abstract class BaseListFragment<T extends ListFragmentPresenter> extends BaseMvpFragment<T>
        implements StateListener {
    public Context context;
    public ViewGroup container;
    public View rootView;
    public SimpleRecyclerView recyclerView;
    public PageConfig pageState;
    public MultiTypeAdapter adapter;

    /**
     * This and the other helpers check for null because recyclerView is only assigned in
     * onCreateView; called earlier, they do nothing.
     */
    public void resetRecyclerView() {
        if (recyclerView != null) {
            recyclerView.reset();
        }
    }

    public abstract List<AdapterItem> createItems();

    /**
     * 子类可重写以提供自定义 LayoutManager
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        // onCreateView calls this after the default list has already been given a manager, so the
        // manager returned here replaces that one.
        return new SafeLinearLayoutManager(getActivity());
    }

    public void notifyAdapterChanged() {
        if (null != adapter) {
            adapter.refreshItems();
        }
    }

    public void refreshRecyclerView() {
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    public void resetRecyclerState() {
        if (recyclerView != null) {
            recyclerView.resetState();
        }
    }

    /**
     * Starts a full reload: the spinner is turned on, the list state is reset and
     * presenter.loadData runs. onShow calls this too, so showing the page also reloads it.
     */
    @Override
    public void onHide() {
        // 刷新 SwipeRefreshLayout 并调用数据
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
        resetRecyclerState();
        presenter.loadData();
    }

    /**
     * There is no null check here, so calling this before onCreateView throws a
     * NullPointerException.
     */
    public void setRefreshing(boolean state) {
        recyclerView.getSwipeToRefresh().setRefreshing(state);
    }

    @Override
    public void onShow() {
        onHide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Loading, error and content are switched on here; enableEmpty, enableRetry and
        // enableAnimation are not set, so they keep whatever PageConfig gives them.
        pageState = new PageConfig();
        pageState.enableLoading = true;
        pageState.enableError = true;
        pageState.enableContent = true;

        // page
        pageState.errorView = inflate(app.common.res.ids.LayoutIds.base_page_error, container);
        pageState.loadingView = inflate(app.common.res.ids.LayoutIds.base_page_loading, container);
        pageState.contentView = inflate(app.common.res.ids.LayoutIds.base_page_empty, container);
        // loading load more
        View loadMore = inflate(app.common.res.ids.LayoutIds.base_rv_load_more, recyclerView);
        View noMore = inflate(app.common.res.ids.LayoutIds.base_rv_no_more, recyclerView);
        View errorMore = inflate(app.common.res.ids.LayoutIds.base_rv_error_more, recyclerView);
        // The loading, no-more and error footers are stored in noNetView, retryView and emptyView,
        // and onCreateView reads them back from those same fields.
        pageState.noNetView = loadMore;
        pageState.retryView = noMore;
        pageState.emptyView = errorMore;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once a root view is cached, later calls return the same hierarchy and adapter, and none
        // of the wiring below runs again.
        if (null != rootView) {
            return rootView;
        }
        this.container = container;

        // A custom refreshView must contain a SimpleRecyclerView with the recycler id, because the
        // lookup below depends on it.
        View view = pageState.refreshView;
        if (view == null) {
            // 未配置自定义视图时使用默认列表
            SimpleRecyclerView list = new SimpleRecyclerView(getActivity());
            view = list;
            list.setId(app.common.res.ids.ViewIds.recycler);
            list.setLayoutManager(new SafeLinearLayoutManager(getActivity()));
            list.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        rootView = view;
        // need id
        recyclerView = rootView.findViewById(app.common.res.ids.ViewIds.recycler);
        // layout manager may need custom
        recyclerView.setLayoutManager(createLayoutManager());
        // The presenter becomes the pull-to-refresh listener only when loading is enabled.
        if (pageState.enableLoading) {
            recyclerView.setRefreshListener(presenter);
        }
        if (pageState.enableLoading && null != pageState.loadingView) {
            recyclerView.setLoadingView(pageState.loadingView);
        }
        if (pageState.enableError && null != pageState.errorView) {
            recyclerView.setErrorView(pageState.errorView);
        }
        if (pageState.enableEmpty && null != pageState.contentView) {
            recyclerView.setEmptyView(pageState.contentView);
        }
        // With a navigation bar 120 px high, the list gets bottom padding 120 and zero on every
        // other side. Both the list's padding fields and its inner RecyclerView are set.
        if (pageState.enableAnimation && CommonUtils.hasNavigationBar(getContext())) {
            // 底部留出对应高度的内边距
            SimpleRecyclerView list = recyclerView;
            int notchHeight = CommonUtils.getNavigationBarHeight(getContext());
            list.listPaddingLeft = 0;
            list.listPaddingTop = 0;
            list.listPaddingRight = 0;
            list.listPaddingBottom = notchHeight;
            list.recyclerView.setPadding(0, 0, 0, notchHeight);
        }
        // Both branches store the presenter's adapter in the adapter field, so adapter is non-null
        // from here on.
        if (pageState.enableRetry) {
            recyclerView.setAdapterWithPageLoading(adapter = presenter.getAdapter());
        } else {
            recyclerView.setAdapter(adapter = presenter.getAdapter());
        }
        View loadMoreView = pageState.noNetView;
        View noMoreView = pageState.retryView;
        View errorMoreView = pageState.emptyView;
        adapter.loadMoreView = loadMoreView;
        adapter.errorView = errorMoreView;
        adapter.noMoreView = noMoreView;
        ((LoadMoreHelper) adapter.loadMoreDelegate).setFooterViews(loadMoreView, noMoreView, errorMoreView);
        adapter.setLoadMoreListener(presenter);
        // This hook runs only when the root view is first built, not when the cached root is
        // returned.
        onRootViewCreated(rootView);
        return rootView;
    }

    public void onRootViewCreated(View rootView) {
    }

    /**
     * The parent only supplies layout params, because attachToRoot is false; the caller attaches
     * the view.
     */
    public View inflate(@LayoutRes int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, including when onCreateView returned the cached root.
        recyclerView.setOnPageStatusListener(this);
    }

}
