/*
 * This callback handles the reply to a batch download request, and both outcomes first hide the
 * loading indicator. A failure shows the VIP page or a toast. A success shows a
 * background-download toast, then refreshes image sizes for the held items, with a
 * DownloadCallback reporting the end result.
 */
package app.core.ui.main.feed;

import app.util.AppUtils;
import app.core.feature.media.download.manager.ImageDownloadManager;
import com.app.account.api.VipApi;

import com.rs.bs.img.feed.BaseFeedCommonFragment;

import java.util.List;
import common.core.data.remote.callback.ResultCallback;

public class BatchDownloadCallback implements ResultCallback {
    public final BaseFeedCommonFragment.BatchBridge fragment;
    public final List items;

    public BatchDownloadCallback(BaseFeedCommonFragment.BatchBridge fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onFailure(int code, String message) {
        fragment.fragment.dismissLoading();
        // Code 1003 opens the VIP page with source "batch_download_limit", and no toast is shown.
        // Any other code shows the server's message.
        if (code == 1003) {
            VipApi.INSTANCE.openVipPage(fragment.fragment.getContext(), "batch_download_limit");
        } else {
            AppUtils.showShortToast(message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        fragment.fragment.dismissLoading();
        AppUtils.showShortToast("后台下载中，请耐心等待");
        // The items are the list given at construction; the new DownloadCallback shows the final
        // saved or failed toast.
        ImageDownloadManager.getInstance().refreshImageSizes(fragment.fragment.getContext(), items, new DownloadCallback(BatchDownloadCallback.this));
    }
}
