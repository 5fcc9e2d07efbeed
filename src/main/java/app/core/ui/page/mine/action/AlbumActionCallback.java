/*
 * Handles the result of a paged album request for a BaseActionAlbumFragment by updating its list
 * view and adapter and advancing the fragment's shared pageNumber. A pageNumber of 0 means the
 * first page: an error or empty result then fills the whole list with the error or empty view. On
 * later pages, errors and the end of data go to the adapter's load-more footer instead.
 */
package app.core.ui.page.mine.action;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.refresh.adapter.loadmore.LoadMoreHelper;

import com.rs.bs.img.mine.base.BaseActionAlbumFragment;

import java.util.List;
import app.core.base.net.callback.RequestCallback;

public class AlbumActionCallback implements RequestCallback {
    public final BaseActionAlbumFragment fragment;

    public AlbumActionCallback(BaseActionAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.recyclerView.setRefreshing(false);
        if (fragment.pageNumber == 0) {
            fragment.recyclerView.showError();
        } else {
            ((LoadMoreHelper) fragment.albumAdapter.loadMore).showError();
        }
    }

    @Override
    public void onSuccess(Object data) {
        List albums = (List) data;
        fragment.recyclerView.setRefreshing(false);
        // 判断数据是否为空
        if (CollectionUtils.isEmpty(albums)) {
            if (fragment.pageNumber == 0) {
                fragment.recyclerView.showEmpty();
            } else {
                fragment.albumAdapter.stopMore();
            }
        } else {
            if (fragment.pageNumber == 0) {
                fragment.albumAdapter.clear();
            }
            fragment.albumAdapter.addAll(albums);
            // pageNumber advances only after a non-empty page, so a failed or empty load leaves it
            // unchanged.
            fragment.pageNumber++;
        }
    }
}
