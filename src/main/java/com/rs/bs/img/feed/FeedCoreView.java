/*
 * A RecyclerView feed list that, once given a FeedActions host, builds a multi-type adapter from a
 * fixed set of banner, image, video, album and rank item types and serves the adapter's items back
 * as image or video lists for FeedListData. setFeedPageHost must run before anything else, because
 * it creates the adapter, layout manager and load-more footers that setData,
 * setOnLoadMoreListener, finishLoadMore and the data getters all read. setData replaces the whole
 * item list and restarts load-more tracking, finishLoadMore ends a load-more round, and
 * scrollToItem brings an off-screen position into view with one row of margin.
 */
package com.rs.bs.img.feed;

import app.refresh.adapter.AdapterItem;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.refresh.adapter.loadmore.LoadStateMarker;
import app.shared.feed.util.FeedHelper;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;
import app.core.ui.main.feed.FeedItem;
import app.module.image.feed.list.item.TwoSquareImageItem;
import app.module.image.feed.list.item.TwoPadImageItem;
import app.module.image.feed.list.item.ImageRankItem;
import app.module.image.feed.list.item.ThreeVideoItem;
import app.module.image.feed.list.item.TwoAlbumItem;
import app.module.image.feed.list.item.ThreeImageItem;
import app.refresh.adapter.PlaceholderAdapterItem;
import app.module.image.feed.list.item.BannerItem;
import app.module.image.feed.list.item.TwoWideImageItem;
import app.module.image.feed.list.item.TwoImageItem;
import app.common.res.ids.ViewIds;
import app.common.res.ids.LayoutIds;
import app.core.common.net.api.model.VideoInfo;
import app.core.common.net.api.model.VideoDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rs.foundation.rv.SimpleRecyclerView;
import com.rs.foundation.rv.adapter.MultiTypeAdapter;
import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FeedCoreView extends SimpleRecyclerView implements FeedListData {
    // Cleared by finishLoadMore; nothing else in this class sets it.
    public boolean loadingMore;
    // Found inside the adapter's error footer by setFeedPageHost, so it stays null until that
    // call.
    public View notVipMoreView;
    public View errorMoreView;

    // Null until setFeedPageHost, so every method that reads it needs that call first.
    public MultiTypeAdapter adapter;
    public FeedActions feedPageHost;

    public FeedCoreView(@NonNull Context context) {
        this(context, null);
    }

    public FeedCoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFeedPageHost(FeedActions feedPageHost) {
        this.feedPageHost = feedPageHost;
        // The host is stored before the adapter is built because getTemplateList hands
        // feedPageHost to most item types; reversing these lines would give them a null host.
        this.adapter = new MultiTypeAdapter(getTemplateList());

        // 构建布局
        setLayoutManager(new SafeLinearLayoutManager(getContext()));
        setAdapter(adapter);
        FeedHelper.attach(this);

        // 加载更多的底部状态视图
        MultiTypeAdapter multiAdapter = adapter;
        if (multiAdapter != null) {
            int loadMoreLayout = LayoutIds.base_rv_load_more;
            int noMoreLayout = LayoutIds.base_rv_no_more;
            int errorMoreLayout = LayoutIds.base_rv_error_more;
            // Each footer is inflated through the adapter, kept on the adapter's own fields and
            // then passed to the LoadMoreHelper, which casts the delegate and requires it to be a
            // LoadMoreHelper.
            multiAdapter.loadMoreView = multiAdapter.inflateView(loadMoreLayout);
            multiAdapter.errorView = multiAdapter.inflateView(errorMoreLayout);
            View noMoreView = multiAdapter.noMoreView = multiAdapter.inflateView(noMoreLayout);
            LoadStateMarker loadMore = multiAdapter.loadMoreDelegate;
            View loadMoreView = multiAdapter.loadMoreView;
            View errorView = multiAdapter.errorView;
            ((LoadMoreHelper) loadMore).setFooterViews(loadMoreView, noMoreView, errorView);
        }
        initStateViews();

        // Both containers are looked up inside the error footer, so they depend on the footer
        // inflated above existing.
        errorMoreView = adapter.errorView.findViewById(ViewIds.errorMoreContainer);

        notVipMoreView = adapter.errorView.findViewById(ViewIds.notVipMoreContainer);
    }

    // Builds the item types the adapter can render; the placeholder and banner types are created
    // without the list or host, and the rest get both.
    private List<AdapterItem> getTemplateList() {
        ArrayList<AdapterItem> lists = new ArrayList<>();
        lists.add(new PlaceholderAdapterItem());
        lists.add(new BannerItem());
        lists.add(new TwoWideImageItem(this, feedPageHost));
        lists.add(new TwoImageItem(this, feedPageHost));
        lists.add(new TwoPadImageItem(this, feedPageHost));
        lists.add(new ThreeImageItem(this, feedPageHost));
        lists.add(new ThreeVideoItem(this, feedPageHost));
        lists.add(new TwoSquareImageItem(this, feedPageHost));
        lists.add(new TwoAlbumItem(this, feedPageHost));
        lists.add(new ImageRankItem(this, feedPageHost));
        return lists;
    }

    // Replaces the adapter's whole list rather than appending to it, so paging code must pass the
    // full combined list.
    public void setData(List<FeedItem> items) {
        MultiTypeAdapter multiAdapter = adapter;
        LoadStateMarker loadMore = multiAdapter.loadMoreDelegate;
        // The helper is reset first and then given the new size, with null items counted as 0, so
        // load-more state starts over for every new list.
        if (loadMore != null) {
            ((LoadMoreHelper) loadMore).reset();
            LoadStateMarker currentLoadMore = multiAdapter.loadMoreDelegate;
            int count = items == null ? 0 : items.size();
            ((LoadMoreHelper) currentLoadMore).onScrollStateChanged(count);
        }
        // The unchecked cast through a raw List is needed because the adapter holds List<Object>;
        // the caller's list is stored, not copied.
        multiAdapter.items = (List<Object>) (List) items;
        multiAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    public void setEmptyText(String text) {
        TextView emptyTextView = this.<TextView>findViewById(ViewIds.empty_text);
        emptyTextView.setText(text);
    }

    // Casts the load-more delegate, so a delegate that is not a LoadMoreHelper throws
    // ClassCastException and a null one throws NullPointerException.
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        ((LoadMoreHelper) this.adapter.loadMoreDelegate).listener = listener;
    }

    // Clears the loadingMore flag even when the delegate is missing and the method then throws.
    public void finishLoadMore() {
        this.loadingMore = false;
        LoadStateMarker loadMore = this.adapter.loadMoreDelegate;
        if (loadMore == null) {
            throw new NullPointerException("You should invoking setLoadMore() first");
        }
        ((LoadMoreHelper) loadMore).onScrollStateChanged(0);
    }

    public MultiTypeAdapter getMultiAdapter() {
        return adapter;
    }

    // 滚动定位
    public final void scrollToItem(int position, int itemCount) {
        // Despite their names, the two positions read below are the first and last partly visible
        // rows, not the fully visible ones.
        if (position < 0) return;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;

        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int maxCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        // A target already on screen needs no scroll; for example, with rows 10 to 15 visible,
        // position 12 returns here.
        if (position >= lastCompletelyVisibleItemPosition && position <= maxCompletelyVisibleItemPosition) {
            return;
        }

        // When the target is above the visible range, scrolling to the row before it leaves a row
        // of margin (position 4 scrolls to 3); when it is below, the row after it is used
        // (position 20 with 30 items scrolls to 21).
        if (position <= lastCompletelyVisibleItemPosition) {
            int newPosition = position - 1;
            if (newPosition >= 0) {
                recyclerView.scrollToPosition(newPosition);
                return;
            }
        } else {
            int newPosition = position + 1;
            if (newPosition < itemCount) {
                recyclerView.scrollToPosition(newPosition);
                return;
            }
        }

        // Reached only when the neighbour would fall outside the list, as for position 0 above the
        // range or the last item below it.
        recyclerView.scrollToPosition(position);
    }

    // Both getters convert the adapter's current data through FeedHelper, so they reflect whatever
    // setData last stored.
    @Override
    public List<VideoDetail> getImageListData() {
        return FeedHelper.toImageData(adapter.getData());
    }

    @Override
    public List<VideoInfo> getVideoListData() {
        return FeedHelper.toVideoData(adapter.getData());
    }
}
