/*
 * Loads history wallpapers into the fragment's adapter. onStart goes straight to onRefresh, which
 * restarts from page 0 and replaces the adapter contents, while onLoadMore appends later pages.
 * The page counter is the state the two share.
 */
package app.wallpaper.history.list;

import app.main.feature.data.utils.WallpaperUtils;
import app.core.business.data.presenter.list.BaseListPresenter;

import com.rs.business.abs.page.list.BaseListFragment;
import com.rs.business.wallpaper.api.bean.HistoryWallpaperImage;
import com.rs.business.wallpaper.history.HistoryWallpaperFragment;

import java.util.List;
import app.core.business.wallpaper.util.collection.ListUtils;

/**
 * Pages history wallpapers from WallpaperUtils in pages of pageSize items; page is
 * zero-based.
 */
public class HistoryWallpaperPresenter extends BaseListPresenter<HistoryWallpaperFragment> {
    public int page = 0;
    public int pageSize = 20;


    public HistoryWallpaperPresenter(HistoryWallpaperFragment fragment) {
        super(fragment);
    }

    @Override
    public void onStart() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting page here means a later onLoadMore continues from page 1.
        page = 0;
        final List<HistoryWallpaperImage> imageList = WallpaperUtils.queryHistoryImages(page, pageSize);
        if(ListUtils.isEmpty(imageList)){
            // On an empty first page the empty state is shown, and the adapter's existing items
            // are left as they are.
            view.recyclerView.showEmpty();
        }else{
            getAdapter().clear();
            getAdapter().addData(imageList);
        }
        final BaseListFragment fragment = view;
        // The refresh indicator is turned off through a post on the swipe view, so it runs after
        // the current message rather than inside this call.
        fragment.recyclerView.getSwipeToRefresh().post(()->{
            fragment.setRefreshing(false);
        });
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: the first call after a refresh queries page 1, then page 2, and so on;
        // page advances even when the result is empty.
        final List<HistoryWallpaperImage> imageList = WallpaperUtils.queryHistoryImages(++page, pageSize);
        if(ListUtils.isEmpty(imageList)){
            // When no items come back, the adapter only refreshes the items it already has.
            getAdapter().refreshItems();
        }else{
            getAdapter().addData(imageList);
        }
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onRetry() {
    }
}
