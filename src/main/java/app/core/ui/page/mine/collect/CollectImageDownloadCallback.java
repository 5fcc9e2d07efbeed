/*
 * Handles the server's answer to a batch download request from CollectImageFragment. On success it
 * hides loading, tells the user the download continues in the background, and passes the
 * fragment's items to ImageDownloadManager with an ImageSaveCallback that reports the save result.
 * It then leaves manage mode. On failure it either opens the VIP page or toasts the message.
 */
package app.core.ui.page.mine.collect;

import app.util.AppUtils;
import app.core.feature.media.download.manager.ImageDownloadManager;
import com.app.account.api.VipApi;

import com.rs.bs.img.mine.collect.CollectImageFragment;
import app.core.base.net.callback.RequestCallback;

public class CollectImageDownloadCallback implements RequestCallback {
    public final CollectImageFragment fragment;

    public CollectImageDownloadCallback(CollectImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        fragment.hideLoading();
        // 批量下载次数受限
        if (code == 1003) {
            VipApi.INSTANCE.openVipPage(fragment.getContext(), "batch_download_limit");
        } else {
            AppUtils.showShortToast(msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        String msg = (String) data;
        fragment.hideLoading();
        AppUtils.showShortToast("后台下载中，请耐心等待");
        // ImageSaveCallback receives this callback in its constructor but keeps no reference to
        // it.
        ImageDownloadManager.getInstance().refreshImageSizes(
                fragment.getContext(), CollectImageFragment.getItems(fragment), new ImageSaveCallback(this));
        fragment.setManageMode(false);
    }
}
