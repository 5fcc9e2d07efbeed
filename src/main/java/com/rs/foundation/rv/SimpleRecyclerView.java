/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and stacks loading, error and empty views over it
 * in the same FrameLayout. Each show method makes one of those four visible and hides the rest.
 * Adapter data observers drive the switching: setAdapter shows content once data appears, and
 * setAdapterWithPageLoading starts at loading, then flips between empty and content on each
 * change. Data counts leave out footers for a FooterAdapter. finishLoading, reset, refresh and
 * resetState stop the spinner and pick a page; setupLoadMore gives footer views to the adapter's
 * LoadMoreHelper.
 */
package com.rs.foundation.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.res.ids.LayoutIds;
import app.refresh.adapter.FooterAdapter;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.StateListener;

import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新的列表, 带加载中 / 出错 / 空 三个页面状态
 * 点击出错页回调 StateListener.onHide(), 点击空页面回调 onShow()
 */
public class SimpleRecyclerView extends FrameLayout {
    public SwipeRefreshLayout swipeToRefresh;
    public RecyclerView recyclerView;
    public View loadingView;
    public View errorView;
    public View emptyView;
    public StateListener pageStatusListener;
    public RecyclerView.Adapter adapter;
    /**
     * Extra scroll listeners; the single listener added in the constructor forwards every event to
     * each of them.
     */
    public final List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    public int listPaddingLeft;
    public int listPaddingTop;
    public int listPaddingRight;
    public int listPaddingBottom;

    public SimpleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeToRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Lets list content scroll under the padding instead of being clipped.
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Iterating a copy lets a listener add or remove listeners during the callback
                // without a ConcurrentModificationException.
                for (RecyclerView.OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrollStateChanged(view, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                for (RecyclerView.OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                    listener.onScrolled(view, dx, dy);
                }
            }
        });
        // Runs after the swipe layout is added, so the state views come later in the FrameLayout
        // and draw on top of the list.
        initStateViews();
    }

    /**
     * 没有设置的状态页使用默认布局
     */
    public void initStateViews() {
        // Only missing views get the default layout, so views set earlier are kept and a second
        // call changes nothing.
        if (loadingView == null) {
            setLoadingView(inflate(LayoutIds.base_page_loading));
        }
        if (errorView == null) {
            setErrorView(inflate(LayoutIds.base_page_error));
        }
        if (emptyView == null) {
            setEmptyView(inflate(LayoutIds.base_page_empty));
        }
    }

    public View inflate(int layoutId) {
        // The parent is passed only for layout params; replaceStateView does the adding.
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // 有数据到来时显示内容 (之前可能是空页面或出错页面)
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only switches to content when there is data; an empty change leaves the current
                // state page in place.
                if (getDataCount() > 0) {
                    showContent();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    /**
     * 先显示加载中, 之后数据变化时按数据是否为空切换空页面和内容
     */
    public void setAdapterWithPageLoading(RecyclerView.Adapter adapter) {
        // This registers a second observer beside the one from setAdapter: with data both show
        // content, and with none this one shows the empty page.
        setAdapter(adapter);
        // Loading stays up until the adapter's first change notification.
        showLoading();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyState();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyState();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyState();
            }
        });
    }

    public int getDataCount() {
        if (adapter == null) {
            return 0;
        }
        // For a FooterAdapter, getCount leaves out the footer; e.g. 3 items plus a footer give
        // getItemCount 4 but a data count of 3.
        return adapter instanceof FooterAdapter ? ((FooterAdapter) adapter).getCount() : adapter.getItemCount();
    }

    /**
     * 数据为空时显示空页面, 否则显示内容
     */
    public void updateEmptyState() {
        if (getDataCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * 列表末尾加上加载更多 / 没有更多 / 加载出错 三个底部 View
     */
    public void setupLoadMore() {
        // Reads the load-more field from either adapter type; any other adapter, or none, gives
        // null and nothing is installed.
        Object helper = adapter instanceof MultiTypeAdapter ? ((MultiTypeAdapter) adapter).loadMoreDelegate
                : adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).loadMore : null;
        // 已装好(底部容器建好后再换 View 不会显示), 不再重复
        if (helper instanceof LoadMoreHelper && !((LoadMoreHelper) helper).hasLoadingView) {
            ((LoadMoreHelper) helper).setFooterViews(inflate(LayoutIds.base_rv_load_more),
                    inflate(LayoutIds.base_rv_no_more), inflate(LayoutIds.base_rv_error_more));
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setOnPageStatusListener(StateListener listener) {
        pageStatusListener = listener;
    }

    public void setLoadingView(View view) {
        loadingView = replaceStateView(loadingView, view);
    }

    public void setErrorView(View view) {
        errorView = replaceStateView(errorView, view);
        // The listener is read at click time, so one set after the view still gets the click.
        view.setOnClickListener(v -> {
            if (pageStatusListener != null) {
                pageStatusListener.onHide();
            }
        });
    }

    public void setEmptyView(View view) {
        emptyView = replaceStateView(emptyView, view);
        view.setOnClickListener(v -> {
            if (pageStatusListener != null) {
                pageStatusListener.onShow();
            }
        });
    }

    public View replaceStateView(View old, View view) {
        // The old view leaves this layout before the new one is added, so only one view per state
        // is kept.
        if (old != null) {
            removeView(old);
        }
        // addView throws IllegalStateException for a view that already has a parent, so it is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // New state views start hidden; showState decides what is visible.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showState(View shown) {
        // A null argument means content: only the swipe layout stays visible. E.g. showEmpty makes
        // emptyView VISIBLE and loading, error and list GONE.
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        swipeToRefresh.setVisibility(shown == null ? VISIBLE : GONE);
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showError() {
        showState(errorView);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showContent() {
        showState(null);
    }

    /**
     * 一页数据加载完成: 结束下拉刷新
     */
    public void finishLoading() {
        setRefreshing(false);
    }

    /**
     * 首页数据为空: 结束刷新并按数据显示空页面或内容
     */
    public void reset() {
        setRefreshing(false);
        // E.g. 0 items shows the empty page, 5 items shows the list.
        updateEmptyState();
    }

    /**
     * 首页加载出错: 结束刷新, 没有数据时显示出错页
     */
    public void refresh() {
        setRefreshing(false);
        // The error page appears only when there is nothing to show, so existing data stays
        // visible after a failed reload.
        if (getDataCount() == 0) {
            showError();
        } else {
            showContent();
        }
    }

    /**
     * 重新加载前: 显示加载中
     */
    public void resetState() {
        showLoading();
    }
}
