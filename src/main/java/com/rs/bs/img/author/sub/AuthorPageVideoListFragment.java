/*
 * Paged two-column staggered grid of an author's videos, with the fragment acting as the refresh,
 * load-more, retry and API callback. initView reads the request config from arguments, builds the
 * grid and adapter, shows loading and requests the first page. The page field is shared: onRefresh
 * resets it to 0, onSuccess increments it after each non-empty delivery, and loadPage always
 * requests its current value. Tapping a cell opens the video detail screen with the whole loaded
 * list.
 */
package com.rs.bs.img.author.sub;

import app.core.common.net.api.model.RequestConfig;
import app.core.common.net.api.model.VideoInfo;
import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.main.business.image.author.api.AuthorApi;
import app.image.loader.ImageLoader;
import com.sizing.grid.util.GridSizeCalculator;
import com.widget.helper.dialog.LoadMoreFooters;
import app.widget.ViewLayoutUtil;
import app.framework.lib.core.collection.utils.CollectionUtils;
import com.base.common.util.view.ext.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rs.bs.img.detail.video.VideoDetailActivity;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.business.abs.rv.BaseImageHolder;
import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;
import com.rs.foundation.rv.layoutmanager.SafeStaggeredGridLayoutManager;
import com.rs.foundation.rv.swipe.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AuthorPageVideoListFragment extends BaseFragmentWithoutPresenter implements LoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, ApiCallback {

    /**
     * Stays null when there are no arguments or no "tab_info" entry, and loadPage dereferences it
     * on every request.
     */
    public RequestConfig tabInfo;

    public SimpleRecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Index of the next page to request. A response that arrives while it is 0 replaces the list
     * instead of appending to it.
     */
    public int page = 0;

    @Override
    public int getLayoutId() {
        return LayoutIds.flow_image_fragment;
    }


    public class VideoHolder extends BaseImageHolder implements View.OnClickListener {

        public ImageView coverView = itemView.findViewById(ViewIds.image);
        public VideoInfo video;

        public VideoHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.mine_item_video_flow, parent, false));
        }

        @Override
        public void bind(Object o) {
            VideoInfo video = (VideoInfo) o;
            this.video = video;
            if (video != null) {
                // Cell width comes from 12 spacing, the smaller screen side and 2 columns. For
                // example, width 500 with a 1080x1920 video gives 500*1920/1080 = 888 after
                // truncation. A missing dimension falls back to 16:9 portrait, and 500*16/9 is
                // also 888 with integer division.
                int width = GridSizeCalculator.itemSize(12.0F, AppUtils.getMinScreenSize(getContext()), 2);
                int itemHeight = (video.getWidth() > 0 && video.getHeight() > 0) ?
                        (int) (width * (1.f * video.getHeight() / video.getWidth())) : width * 16 / 9;
                ViewLayoutUtil.setSize(itemView, -3, itemHeight);
                // override decodes the cover at the computed cell size, and the placeholder shows
                // until it loads.
                ImageLoader.with(coverView).load(ViewUtils.toImageUrl(video.getSubtitleUrl()))
                        .placeholder(placeholderDrawable)
                        .centerCrop()
                        .override(width, itemHeight)
                        .into(coverView);
            }
        }

        @Override
        public void initView(Context context) {
            coverView = itemView.findViewById(ViewIds.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // The detail screen receives a snapshot copy of every loaded item plus the tapped
                // video. It launches only when the view's context is an Activity.
                ArrayList<VideoInfo> data = new ArrayList(adapter.getAllData());
                if (v.getContext() instanceof Activity) {
                    VideoDetailActivity.start(v.getContext(), video, data, null);
                }
            }
        }
    }


    public final void loadPage() {
        AuthorApi.getWorks(tabInfo.requestType, page, tabInfo.params, this);
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next onSuccess clear the adapter rather than append.
        page = 0;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    public void onReload() {
        recyclerView.showLoading();
    }

    @Override
    public void onRetry() {
        loadPage();
    }

    @Override
    public void initView(View viewRoot) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tabInfo = (RequestConfig) bundle.getSerializable("tab_info");
        }
        recyclerView = viewRoot.findViewById(ViewIds.recycler_view);
        // Two spans give the two-column grid the holders size themselves for.
        recyclerView.setLayoutManager(new SafeStaggeredGridLayoutManager(2, 1));
        recyclerView.setRefreshListener(this);
        recyclerView.setOnPageStatusListener(this);
        int pb = AppUtils.dpToPx(220f);
        recyclerView.loadingView.setPadding(0, 0, 0, pb);
        recyclerView.errorView.setPadding(0, 0, 0, pb);
        recyclerView.emptyView.setPadding(0, 0, 0, pb);
        adapter = new VideoAdapter(getContext());
        adapter.setLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        // Footers are registered on both the recycler view and the adapter, so load-more status
        // can appear below the list.
        LoadMoreFooters.register(recyclerView);
        LoadMoreFooters.register(adapter);
        // Shows the loading state before the first request, which is issued immediately with page
        // 0.
        recyclerView.showLoading();
        loadPage();
    }

    public class VideoAdapter extends RecyclerArrayAdapter<VideoInfo> {

        public VideoAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(parent);
        }
    }

    public void onSwipeRefresh() {
        recyclerView.showLoading();
        loadPage();
    }

    public void onSwipeRefreshDone() {
        recyclerView.showLoading();
        loadPage();
    }

    @Override
    public void onLoadError() {

    }

    public void onLoadingStart() {
        recyclerView.showContent();
    }

    @Override
    public void onSuccess(Object o) {
        List<VideoInfo> devices = (List<VideoInfo>) o;
        // Stops the refresh indicator even when the fragment is detached and the result is
        // ignored.
        recyclerView.setRefreshing(false);
        if (!isDetached()) {
            if (page == 0) {
                // An empty first page shows the empty state without clearing or advancing page, so
                // the next request asks for page 0 again.
                if (CollectionUtils.isEmpty(devices)) {
                    recyclerView.showEmpty();
                    return;
                }
                adapter.clear();
            }
            page++;
            adapter.addAll(devices);
            // A batch smaller than 30 is treated as the last page. For example, 30 items and then
            // 12 items stops load-more after the second call, while exactly 30 leaves it enabled.
            if (devices.size() < 30) {
                adapter.stopMore();
            }
            recyclerView.showContent();
        }
    }


    /**
     * 没有数据
     */
    public void showEmpty() {
        recyclerView.showEmpty();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        recyclerView.setRefreshing(false);
        // When pages already hold items, the error appears in the load-more footer and the list
        // stays. Otherwise the whole view switches to the empty state rather than an error view.
        if (page > 0 && adapter.getCount() > 0) {
            ((LoadMoreHelper) adapter.loadMore).showError();
            return;
        }
        recyclerView.showEmpty();
    }

    @Override
    public void onLoadComplete() {
    }
}
