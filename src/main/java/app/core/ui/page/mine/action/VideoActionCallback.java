/*
 * Handles a paged video request for a BaseActionVideoFragment, following the album callback. A
 * pageNumber of 0 is a refresh whose error or empty result fills the whole list. Later pages
 * report errors and the end of data through the adapter's load-more footer.
 */
package app.core.ui.page.mine.action;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.refresh.adapter.loadmore.LoadMoreHelper;

import com.rs.bs.img.mine.base.BaseActionVideoFragment;

import java.util.List;
import app.core.base.net.callback.RequestCallback;

/**
 * 视频列表回调
 */
public class VideoActionCallback implements RequestCallback {
    public final BaseActionVideoFragment fragment;

    public VideoActionCallback(BaseActionVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.recyclerView.setRefreshing(false);
        if (fragment.pageNumber == 0) {
            fragment.recyclerView.showError();
        } else {
            ((LoadMoreHelper) fragment.videoAdapter.loadMore).showError();
        }
    }

    @Override
    public void onSuccess(Object data) {
        List videos = (List) data;
        fragment.recyclerView.setRefreshing(false);
        // 判断数据是否为空
        if (CollectionUtils.isEmpty(videos)) {
            if (fragment.pageNumber == 0) {
                fragment.recyclerView.showEmpty();
            } else {
                fragment.videoAdapter.stopMore();
            }
        } else {
            // Clearing on page 0 makes the new data replace the old rows instead of being
            // appended; for example, pageNumber 0 with 10 videos leaves those 10 rows and sets
            // pageNumber to 1.
            if (fragment.pageNumber == 0) {
                fragment.videoAdapter.clear();
            }
            fragment.videoAdapter.addAll(videos);
            fragment.pageNumber++;
        }
    }
}
