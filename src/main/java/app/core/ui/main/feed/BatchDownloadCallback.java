package app.core.ui.main.feed;

import app.util.AppUtils;
import app.core.data.remote.api.ResultCallback;
import app.core.feature.media.download.manager.ImageDownloadManager;
import app.support.base.helper.DialogHelper;

import com.rs.bs.img.feed.BaseFeedCommonFragment;

import java.util.List;

/**
 * Handles the server reply to a batch download request. Only on success are the held items passed
 * to the download manager.
 */
public class BatchDownloadCallback implements ResultCallback {
    public final BaseFeedCommonFragment.BatchDownloadTask fragment;
    public final List items;

    public BatchDownloadCallback(BaseFeedCommonFragment.BatchDownloadTask fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onFailure(int code, String message) {
        // The loading indicator is dismissed on both paths before any message is shown.
        fragment.feedFragment.dismissLoading();
        // Code 1003 shows the batch limit dialog instead of the server message.
        if (code == 1003) {
            DialogHelper.showDialog(fragment.feedFragment.getContext(), "batch_download_limit");
        } else {
            AppUtils.showShortToast(message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be a String, or the cast throws.
        String result = (String) data;
        fragment.feedFragment.dismissLoading();
        AppUtils.showShortToast("后台下载中，请耐心等待");
        ImageDownloadManager.getInstance().download(fragment.feedFragment.getContext(), items, new DownloadCallback(BatchDownloadCallback.this));
    }
}
