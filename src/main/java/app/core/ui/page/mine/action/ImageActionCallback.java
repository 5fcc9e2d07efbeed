/*
 * Handles a paged image request for a BaseActionImageFragment. Page 0 is treated as a refresh and
 * later pages as load-more, the same as the album and video callbacks. Two things differ: every
 * error message is also toasted, and an empty first page clears the adapter before the empty view
 * is shown.
 */
package app.core.ui.page.mine.action;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.util.AppUtils;

import com.rs.bs.img.mine.base.BaseActionImageFragment;

import java.util.List;
import app.core.base.net.callback.RequestCallback;

/**
 * 图片列表回调
 */
public class ImageActionCallback implements RequestCallback {
    public final BaseActionImageFragment fragment;

    public ImageActionCallback(BaseActionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        // The refresh spinner and the error view are used only for page 0; a later page marks
        // load-more as failed. The toast appears for any page.
        if (fragment.pageNumber == 0) {
            fragment.recyclerView.setRefreshing(false);
            fragment.recyclerView.showError();
        } else {
            ((LoadMoreHelper) fragment.imageAdapter.loadMore).showError();
        }
        AppUtils.showShortToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        List images = (List) data;
        fragment.recyclerView.setRefreshing(false);
        // 判断数据是否为空
        if (CollectionUtils.isEmpty(images)) {
            if (fragment.pageNumber == 0) {
                // Clearing here drops rows left from an earlier load, so an empty refresh leaves
                // no stale images in the adapter.
                fragment.imageAdapter.clear();
                fragment.recyclerView.showEmpty();
            } else {
                fragment.imageAdapter.stopMore();
            }
        } else {
            if (fragment.pageNumber == 0) {
                fragment.imageAdapter.clear();
            }
            fragment.imageAdapter.addAll(images);
            // Example: with pageNumber 0 and 20 images, the adapter is cleared, it then holds
            // those 20, and pageNumber becomes 1.
            fragment.pageNumber++;
        }
    }
}
