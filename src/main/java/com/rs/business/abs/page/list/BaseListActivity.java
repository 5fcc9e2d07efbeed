/*
 * Base activity for presenter-driven list screens that connects a SimpleRecyclerView to the
 * presenter. onCreate builds a PageConfig holding full-page state views and three paging footer
 * views, and sets the content view. It requires a view with id recycler, then registers the
 * presenter as refresh and load-more listener and takes the presenter's adapter. The presenter is
 * used right after super.onCreate and is cast to both listener types, so it must implement both.
 * Subclasses supply createItems, and this activity is the recycler's page-status listener,
 * receiving onShow and onHide.
 */
package com.rs.business.abs.page.list;

import com.rs.business.abs.R;
import app.common.business.base.page.list.ListActivityPresenter;
import app.common.business.base.page.list.PageConfig;
import com.rs.business.ui.ext.util.CommonUtils;
import app.util.StatusBarUtil;
import app.refresh.adapter.AdapterItem;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.refresh.adapter.loadmore.StateListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.rs.foundation.mvp.BaseMvpActivity;
import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

import java.util.List;

public abstract class BaseListActivity<T extends ListActivityPresenter> extends BaseMvpActivity<T> implements StateListener {

    /**
     * Taken from the presenter in onCreate; null before that.
     */
    public MultiTypeAdapter adapter;
    public SimpleRecyclerView recyclerView;
    public PageConfig pageConfig;
    public Context context;

    public abstract List<AdapterItem> createItems();

    /**
     * Inflates without attaching, so the view can be placed later by the recycler or adapter;
     * parent only supplies layout params.
     */
    public View inflate(@LayoutRes int layoutId, ViewGroup parent) {
        return LayoutInflater.from(this).inflate(layoutId, parent, false);
    }

    /**
     * 显示
     */
    @Override
    public void onShow() {
    }

    /**
     * 隐藏
     */
    @Override
    public void onHide() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        PageConfig config = new PageConfig();
        config.enableLoading = true;
        config.enableError = true;
        config.enableContent = true;

        // These three layouts become the recycler's full-page error, loading and empty views
        // below, each only if its enable flag is set.
        config.errorView = inflate(R.layout.base_page_error, recyclerView);
        config.loadingView = inflate(R.layout.base_page_loading, recyclerView);
        config.contentView = inflate(R.layout.base_page_empty, recyclerView);

        // Paging footers: the base_rv_load_more view is stored as noNetView, base_rv_no_more as
        // retryView and base_rv_error_more as emptyView, and they are mapped back to the adapter's
        // load-more, no-more and error footers further down.
        View noNetView = inflate(R.layout.base_rv_load_more, recyclerView);
        View retryView = inflate(R.layout.base_rv_no_more, recyclerView);
        View emptyView = inflate(R.layout.base_rv_error_more, recyclerView);
        config.retryView = retryView;
        config.noNetView = noNetView;
        config.emptyView = emptyView;

        pageConfig = config;

        // A non-zero layout id wins; only when it is 0 does the code fall back to
        // config.refreshView, or to a SimpleRecyclerView built in code with id recycler so the
        // lookup below finds it.
        int layoutId = com.rs.module.follow.R.layout.follow_activity_user_list;

        if( layoutId != 0 ){
            setContentView(layoutId);
        }else if( config.refreshView != null ){
            setContentView(config.refreshView);
        }else {
            SimpleRecyclerView recycler = new SimpleRecyclerView(this);
            recycler.setId(R.id.recycler);
            recycler.setLayoutManager(new SafeLinearLayoutManager(this));
            recycler.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            setContentView(recycler);
        }

        // Whichever layout was chosen must contain a view with id recycler, or onCreate throws.
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView == null) {
            throw new RuntimeException("No found recycler with id \"recycler\"");
        }

        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));

        // Here the presenter is cast to SwipeRefreshLayout.OnRefreshListener whenever loading is
        // enabled.
        if( pageConfig.enableLoading ){
            recyclerView.setRefreshListener((SwipeRefreshLayout.OnRefreshListener) presenter);
        }

        if( pageConfig.enableLoading && config.loadingView != null  ){
            recyclerView.setLoadingView(config.loadingView);
        }

        if (pageConfig.enableError && config.errorView != null) {
            recyclerView.setErrorView(config.errorView);
        }

        // This checks enableEmpty, which onCreate does not set, so the empty view depends on
        // PageConfig's own value for it.
        if (pageConfig.enableEmpty && config.contentView != null) {
            recyclerView.setEmptyView(config.contentView);
        }

        // With enableAnimation on and a navigation bar present, the list gets bottom padding equal
        // to the bar height, e.g. a 48px bar gives padding 0,0,0,48. The value is stored in the
        // listPadding fields and applied to the inner RecyclerView.
        if(pageConfig.enableAnimation && CommonUtils.hasNavigationBar((Context) this)){
            int navigationBarHeight = CommonUtils.getNavigationBarHeight((Context) this);
            recyclerView.listPaddingLeft = 0;
            recyclerView.listPaddingTop = 0;
            recyclerView.listPaddingRight = 0;
            recyclerView.listPaddingBottom = navigationBarHeight;
            recyclerView.recyclerView.setPadding(0, 0, 0, navigationBarHeight);
        }

        // Both branches take the same presenter adapter; enableRetry only chooses
        // setAdapterWithPageLoading over plain setAdapter.
        if (pageConfig.enableRetry) {
            this.adapter = ((ListActivityPresenter) presenter).getAdapter();
            recyclerView.setAdapterWithPageLoading(this.adapter);
        } else {
            this.adapter = ((ListActivityPresenter) presenter).getAdapter();
            recyclerView.setAdapter(this.adapter);
        }

        // Footers are set both on the adapter fields and on its delegate in the order load-more,
        // no-more, error; the cast requires loadMoreDelegate to be a LoadMoreHelper.
        this.adapter.loadMoreView = pageConfig.noNetView;
        this.adapter.noMoreView = pageConfig.retryView;
        this.adapter.errorView = pageConfig.emptyView;
        ((LoadMoreHelper) this.adapter.loadMoreDelegate).setFooterViews(pageConfig.noNetView, pageConfig.retryView, pageConfig.emptyView);

        // The adapter reports load-more requests to the presenter, which must implement
        // LoadMoreListener.
        this.adapter.setLoadMoreListener((LoadMoreListener) presenter);

        StatusBarUtil.setTranslucentStatusBar(this);

        // Registered last, after the adapter and state views are set.
        recyclerView.setOnPageStatusListener(this);
    }
}
