/*
 * Drives paged loading for a feed tab and cleans each fetched page before it reaches the fragment.
 * loadData hands requestLocal a ListCallback. On success, the page is deduplicated against items
 * already seen and passed to the view. The page counter then advances, and the items are
 * optionally split into image and video lists that are posted on EventBus. On error, an empty
 * first page falls back to shouldSkipLocal, while other failures switch the load-more footer to
 * one of two views. Subclasses supply requestLocal and shouldSkipLocal and share the page and
 * tabInfo state.
 */
package app.core.ui.main.feed;

import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.LoadStateMarker;
import app.core.base.support.debug.RequestLogger;
import app.util.AppUtils;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.RequestConfig;
import app.core.common.net.api.model.ToggleItemState;
import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.core.module.image.feed.bean.BlockItem;
import app.core.module.image.feed.bean.ImageGroupItem;
import app.module.image.feed.list.model.FeedSplitItems;
import app.shared.feed.util.FeedHelper;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.rs.bs.img.feed.BaseFeedFragment;
import com.rs.bs.img.feed.FeedCoreView;
import com.rs.foundation.rv.SimpleRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class FeedPresenter<T extends BaseFeedFragment> extends BaseTabPresenter<T> {

  public FeedPresenter(T view) {
    super(view);
  }

  /**
   * The page counter stays at zero until a load succeeds, so this is still true after a failed
   * first request.
   */
  public boolean isFirstPage() {
    return page == 0;
  }

  @Override
  public void loadPage() {
    loadData(false);
  }

  public void loadData(boolean notifyListeners) {
    // Logging happens before the null check, so a request with no tab info is still logged.
    RequestLogger.logRequest(tabInfo);
    if (tabInfo == null) return;
    // Captured now so that both callbacks judge the reply by the page the request was sent for.
    boolean firstPage = isFirstPage();
    // Load-more requests are dropped while the view's loadingMore flag is set, and first-page
    // loads ignore the flag. Error code 1001 leaves the flag true, which blocks further load-more
    // until it is reset.
    if (!firstPage && (view.feedView == null ? false : view.feedView.loadingMore)) return;
    final ListCallback fragmentCallback = new ListCallback() {
      @Override
      public void onSuccess(List<FeedItem> list) {
        String logMessage = "onSuccess list : " + list;
        SimpleRecyclerView simpleRV = view.feedView;
        if (simpleRV != null) {
          simpleRV.getSwipeToRefresh().setRefreshing(false);
        }
        // 这里可以过滤重复项
        if (!CollectionUtils.isEmpty(list)) {
          // Only non-empty lists are filtered. The list is changed in place, so the view and the
          // EventBus post both get the filtered result.
          FeedPresenter.this.filterRepeatedChildren(list, firstPage);
        }
        view.updateList(list, firstPage);
        // The page advances only on success, even if filtering left the list empty.
        page++;
        if (notifyListeners) {
          List<VideoDetail> imageListData = FeedHelper.toImageData(list);
          List<VideoInfo> videoListData = FeedHelper.toVideoData(list);
          EventBus.getDefault().post(new FeedSplitItems(imageListData, videoListData));
        }
      }

      @Override
      public void onError(int errorCode, String message) {
        SimpleRecyclerView simpleRV = view.feedView;
        if (simpleRV != null) {
          simpleRV.getSwipeToRefresh().setRefreshing(false);
        }

        // The fallback applies only to a first-page request with nothing on screen; any other
        // failure goes to the footer handling below.
        if (firstPage && view.feedView != null && view.feedView.adapter.getData().isEmpty()
            && tabInfo != null) {
          // 兜账
          FeedFragmentCallback callback = new FeedFragmentCallback(FeedPresenter.this);
          // When shouldSkipLocal returns false, the feed view is refreshed.
          if (!shouldSkipLocal(tabInfo, page, callback)) {
            view.refreshFeedView();
          }
        } else {
          // Code 1001 shows notVipMoreView and keeps loadingMore true. Every other code shows
          // errorMoreView and clears loadingMore, so loadData will accept a later load-more call.
          if (errorCode == 1001) {
            FeedCoreView simpleRecyclerView = view.feedView;
            if (simpleRecyclerView != null) {
              simpleRecyclerView.loadingMore = true;
              LoadStateMarker loadMore = simpleRecyclerView.adapter.loadMoreDelegate;
              if (loadMore == null) {
                throw new NullPointerException("You should invoking setLoadMore() first");
              }
              ((LoadMoreHelper) loadMore).showError();
              simpleRecyclerView.notVipMoreView.setVisibility(View.VISIBLE);
              simpleRecyclerView.errorMoreView.setVisibility(View.INVISIBLE);
            }
          } else {
            FeedCoreView simpleRecyclerView = view.feedView;
            if (simpleRecyclerView != null) {
              simpleRecyclerView.loadingMore = false;
              LoadStateMarker loadMore = simpleRecyclerView.adapter.loadMoreDelegate;
              if (loadMore == null) {
                throw new NullPointerException("You should invoking setLoadMore() first");
              }
              ((LoadMoreHelper) loadMore).showError();
              simpleRecyclerView.notVipMoreView.setVisibility(View.INVISIBLE);
              simpleRecyclerView.errorMoreView.setVisibility(View.VISIBLE);
            }
          }
        }

        // The message is toasted for every error, including ones sent to the fallback.
        AppUtils.showShortToast(message);
      }
    };
    // requestLocal gets the page number as it stands now; when the callback fires depends on the
    // subclass.
    requestLocal(tabInfo, page, fragmentCallback);
  }

  /**
   * Filters the list in place against images and videos already seen. When isDrop is true, this is
   * a first-page load: the seen sets start empty and only repeats within this page are caught.
   * Otherwise the sets start from the view's current image and video lists. Items from dissolved
   * sink groups are pooled and later regrouped in threes at the end of the list.
   */
  private void filterRepeatedChildren(List<FeedItem> list, boolean isDrop) {
    System.currentTimeMillis();
    // 过滤重复的组：
    // 1、下沉组去重后不足 3 项时移除，其项留待重组
    // 2、下沉组只要有一项与 old 重复就移除，其项留待重组
    // 3、普通组与 old 重复数过半时移除
    // 4、留待重组的项去掉与 old 重复的，每 3 项合成新的下沉组
    Set oldImagesSet;
    Set oldVideosSet;
    if (isDrop) { // 首页刷新
      oldImagesSet = new HashSet<>();
      oldVideosSet = new HashSet<>();
    } else { // 加载更多
      oldImagesSet = new HashSet<>(view.getImageList());
      oldVideosSet = new HashSet<>(view.feedView.getVideoListData());
    }
    Set<ItemState> newImagesSet = new HashSet<>();
    Set<ToggleItemState> newVideosSet = new HashSet<>();
    Iterator<FeedItem> iter = list.iterator();
    while (iter.hasNext()) {
      FeedItem data = iter.next();
      if (data instanceof ImageGroupItem) {
        ImageGroupItem imageGroup = (ImageGroupItem) data;
        // cellType 623 marks a sink group; any other image group is handled as a normal group.
        boolean sink = imageGroup.cellType == 623;
        List<ItemState> imageList = imageGroup.children;
        if (sink) {
          HashSet<ItemState> imageSet = new HashSet<>(imageList);
          // Duplicates inside a group count once, so a group like [a, a, b] has 2 distinct images
          // and is dissolved into the pool.
          if (imageSet.size() < 3) {
            iter.remove();
            newImagesSet.addAll(imageSet);
            continue;
          }
        }
        // 过滤 old 重复图片
        int repeated = 0;
        int count = imageList.size();
        boolean removed = false;
        for (ItemState imageItem : imageList) {
          // A sink group is dropped at its first seen image; a normal group is dropped only when
          // its repeats exceed half its size.
          if (oldImagesSet.contains(imageItem)) {
            if (sink) {
              iter.remove();
              removed = true;
              break;
            }
            repeated++;
            // count >> 1 is half of count rounded down. With 5 or 4 images, the group is dropped
            // at its 3rd repeat.
            if (repeated > (count >> 1)) {
              iter.remove();
              removed = true;
              break;
            }
          }
        }
        // A removed sink group sends all its images to the pool, seen or not, and pool entries
        // already seen are dropped later. A removed normal group is simply discarded.
        if (removed) {
          if (sink) {
            newImagesSet.addAll(imageList);
          }
          continue;
        }
        // 记录已出现的图片
        oldImagesSet.addAll(imageList);
      } else if (data instanceof BlockItem) {
        BlockItem videoGroup = (BlockItem) data;
        // The video branch mirrors the image branch: cellType 723 marks a sink group, and items
        // take the place of children.
        boolean sink = videoGroup.cellType == 723;
        List<ToggleItemState> videoList = videoGroup.items;
        if (sink) {
          HashSet<ToggleItemState> videoSet = new HashSet<>(videoList);
          if (videoSet.size() < 3) {
            iter.remove();
            newVideosSet.addAll(videoSet);
            continue;
          }
        }
        // 过滤 old 重复视频
        int repeated = 0;
        int count = videoList.size();
        boolean removed = false;
        for (ToggleItemState videoItem : videoList) {
          if (oldVideosSet.contains(videoItem)) {
            if (sink) {
              iter.remove();
              removed = true;
              break;
            }
            repeated++;
            if (repeated > (count >> 1)) {
              iter.remove();
              removed = true;
              break;
            }
          }
        }
        if (removed) {
          if (sink) {
            newVideosSet.addAll(videoList);
          }
          continue;
        }
        // 记录已出现的视频
        oldVideosSet.addAll(videoList);
      }
    }
    // The threshold is checked before already-seen entries are removed, so fewer than three may
    // remain, and then no group is built.
    if (newImagesSet.size() >= 3) {
      // 图片下沉 重复项 first.>> 去掉已经和 old 重复的
      Iterator<ItemState> iterator = newImagesSet.iterator();
      // Removes entries shown earlier or kept in this page's surviving groups, so regrouping never
      // repeats them.
      while (iterator.hasNext()) {
        if (oldImagesSet.contains(iterator.next())) iterator.remove();
      }
      // HashSet iteration order is unspecified, so which pooled images end up together does not
      // follow their original order.
      ArrayList<ItemState> newImages = new ArrayList<>(newImagesSet);
      int size = newImages.size();
      // Only whole groups of three are built: 7 pooled images give (7 - 1) / 3 = 2 groups, and the
      // leftover image is dropped.
      int count = (size - size % 3) / 3;
      ArrayList newGroups = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        ImageGroupItem upperGroup = new ImageGroupItem(623);
        ArrayList<ItemState> upperList = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
          upperList.add(newImages.get(i * 3 + j));
        }
        upperGroup.children = upperList;
        newGroups.add(upperGroup);
      }
      // New sink groups are appended after all surviving items.
      if (newGroups.size() > 0) list.addAll(newGroups);
      newGroups.size();
    }
    // Pooled videos are regrouped the same way, as BlockItem groups of cellType 723.
    if (newVideosSet.size() >= 3) {
      // 视频下沉 重复项 first.>> 去掉已经和 old 重复的
      Iterator<ToggleItemState> iterator = newVideosSet.iterator();
      while (iterator.hasNext()) {
        if (oldVideosSet.contains(iterator.next())) iterator.remove();
      }
      ArrayList<ToggleItemState> newVideos = new ArrayList<>(newVideosSet);
      int size = newVideos.size();
      int count = (size - size % 3) / 3;
      ArrayList newGroups = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        BlockItem upperGroup = new BlockItem(723);
        ArrayList<ToggleItemState> upperList = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
          upperList.add(newVideos.get(i * 3 + j));
        }
        upperGroup.items = upperList;
        newGroups.add(upperGroup);
      }
      if (newGroups.size() > 0) list.addAll(newGroups);
      newGroups.size();
    }
    System.currentTimeMillis();
  }

  /**
   * 兜账，失败则刷新控件处理
   */
  public abstract boolean shouldSkipLocal(RequestConfig tabInfo, int page, ListCallback callback);
  /**
   * 加载数据
   *
   * @param num 第几页
   * @param fragmentCallback 回调
   */
  public abstract void requestLocal(RequestConfig url, int num, ListCallback fragmentCallback);
}
