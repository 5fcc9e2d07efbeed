/*
 * Concrete feed page built on a FeedCoreView, which initView finds and wires to this fragment's
 * refresh, load-more and page-status callbacks. Paging goes through FeedPresenter, and loaded
 * pages come back through updateList, which appends or replaces adapter data. A scroll listener
 * shows the back-to-top button once the list has scrolled past its first six positions. EventBus
 * handlers scroll the feed to the block that holds a given image or video.
 */
package com.rs.bs.img.feed;

import com.app.account.api.EmptyApiStub;
import com.app.account.api.VipApi;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;
import common.app.gallery.main.R;
import app.wallpaper.feature.image.detail.holder.ViewRef;
import app.main.module.detail.ui.video.SourceHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedItem;
import app.core.ui.main.feed.FeedPresenter;
import app.core.module.image.feed.bean.BlockItem;
import app.core.module.image.feed.bean.ImageGroupItem;

import org.greenrobot.eventbus.Subscribe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public abstract class BaseFeedFragment<T extends FeedPresenter> extends BaseFeedCommonFragment<T> implements
        FeedActions {
    /**
     * Assigned in initView; most methods dereference it directly, while refreshFeedView, onResume
     * and the event handlers check for null first.
     */
    public FeedCoreView feedView;

    @Override
    public int getLayoutId() {
        return R.layout.feed_fragment;
    }

    /**
     * 置顶按钮的点击事件
     */

    @Override
    public void onUpButtonClick() {
        feedView.scrollToPosition(0);
    }

    /**
     * 刷新当前页面
     */
    @Override
    public void refresh() {
        presenter.loadData(true);
    }

    /**
     * 处理UI刷新的回调
     */
    @Override
    public void refreshFeedView() {
        if (null != feedView)
            feedView.refresh();
    }

    @Override
    public List<VideoDetail> getImageList() {
        return feedView.getImageListData();
    }

    @Override
    public void onRetry() {
        FeedCoreView view = feedView;
        // While the load-more flag is still set, a retry opens the VIP page with the tag
        // "load_more_" plus the page name, which is just "load_more_" with the default empty name.
        // Otherwise it ends the load-more state and asks for data with false.
        if (view.loadingMore) {
            VipApi.INSTANCE.openVipPage(getContext(), "load_more_" + getPageName());
        } else {
            view.finishLoadMore();
            presenter.loadData(false);
        }
    }

    @Override
    public void onReload() {
        // The adapter is cleared before resetting pages, so old items never stay above the newly
        // loaded first page; reloadData does the same.
        feedView.adapter.clear();
        presenter.resetPage();
    }

    @Override
    public void notifyDataChanged() {
        feedView.getMultiAdapter().notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        feedView = (FeedCoreView) findView(R.id.feedCoreView);
        feedView.setFeedPageHost(this);
        feedView.setRefreshListener(this);
        feedView.setOnLoadMoreListener(this);
        feedView.setOnPageStatusListener(this);

        feedView.scrollListeners.add(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In batch mode the scroll listener leaves the back-to-top button alone, because
                // entering batch mode has already hidden it.
                if (batchMode) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        int firstVisibleCount = layoutManager.findFirstVisibleItemPosition();

                        // Checked only when scrolling stops and only for a LinearLayoutManager. A
                        // first visible position of 5 hides the button and 6 shows it.
                        boolean needShow = firstVisibleCount >= 6;
                        setUpButtonVisible(needShow);
                    }
                }
            }
        });
    }

    @Override
    public void reloadData() {
        //清除之前的数据,并刷新页面
        feedView.adapter.clear();
        presenter.resetPage();
    }

    /**
     * 页面重新展示时，若没有数据则重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // Coming back to a page with no items reloads from the first page; the presenter is
        // checked for null before use.
        if (null != feedView && feedView.adapter.getData().isEmpty()) {
            FeedPresenter presenter = this.presenter;
            if (null != presenter) presenter.resetPage();
        }
    }

    @Subscribe
    public void onUpdateImagePosition(ViewRef viewRef) {
        if (null == feedView) return;
        VideoDetail updatedItem = viewRef.detail;
        if (null == updatedItem) return;
        List<Object> blocks = feedView.adapter.getData();
        if (CommonUtils.isEmpty(blocks)) return;
        // 找到包含该条目的位置并滚动过去
        int size = blocks.size();
        int position = -1;
        for (int index = 0; index < size; index++) {
            Object block = blocks.get(index);
            if (block instanceof ImageGroupItem) {
                for (ItemState entry : ((ImageGroupItem) block).children) {
                    // Matches by identity, not equals, so only the same VideoDetail instance is
                    // found. This break leaves only the inner loop, so scanning goes on and a
                    // later matching group overwrites the position, while a direct VideoDetail
                    // match stops the scan at once.
                    if (entry == updatedItem) {
                        position = index;
                        break;
                    }
                }
            } else if (block instanceof VideoDetail && block == updatedItem) {
                position = index;
                break;
            }
        }
        if (position >= 0) {
            // Passes the block index together with the total block count to the feed view.
            feedView.scrollToItem(position, size);
        }
    }

    @Subscribe
    public void onUpdateVideoPosition(SourceHolder videoHolder) {
        if (null == feedView) return;
        VideoInfo updatedVideo = videoHolder.video;
        if (null == updatedVideo) return;
        List<Object> blocks = feedView.adapter.getData();
        if (CommonUtils.isEmpty(blocks)) return;
        // 找到包含该视频的位置并滚动过去
        int size = blocks.size();
        int position = -1;
        for (int index = 0; index < size; index++) {
            Object block = blocks.get(index);
            if (block instanceof BlockItem) {
                for (ToggleItemState item : ((BlockItem) block).items) {
                    // Same identity search as for images, here over the items inside each
                    // BlockItem. A later matching block again overwrites the position.
                    if (item == updatedVideo) {
                        position = index;
                        break;
                    }
                }
            } else if (block instanceof VideoInfo && block == updatedVideo) {
                position = index;
                break;
            }
        }
        if (position >= 0) {
            feedView.scrollToItem(position, size);
        }
    }

    @Subscribe
    public void onUserChange(EmptyApiStub apiStub) {
        // If the user has become VIP while the feed is still in the load-more state, that state is
        // ended.
        if (feedView != null && feedView.loadingMore && VipApi.instance.isVip()) {
            feedView.finishLoadMore();
        }
    }

    /**
     * 页面名, 用于统计来源
     */
    public String getPageName() {
        // Empty by default; subclasses override it. getCursor returns the same value, and onRetry
        // uses it as the VIP page tag.
        return "";
    }

    @Override
    public String getCursor() {
        return getPageName();
    }

    @Override
    public boolean isBatchMode() {
        return batchMode;
    }

    public void updateList(List<FeedItem> list, boolean isPullDown) {
        // A load-more page that comes back empty clears the loading flag and refreshes the
        // existing items, while a non-empty one is appended. A pull-down result replaces all data,
        // and an empty result there shows the empty view.
        if (!isPullDown) {
            if (CommonUtils.isEmpty(list)) {
                feedView.loadingMore = false;
                feedView.adapter.refreshItems();
            } else {
                feedView.adapter.addData(list);
                feedView.updateEmptyState();
            }
        } else {
            feedView.adapter.clear();
            feedView.loadingMore = false;
            if (CommonUtils.isEmpty(list)) {
                feedView.showEmpty();
            } else {
                feedView.adapter.addData(list);
                feedView.updateEmptyState();
            }
        }
    }
}
