/*
 * Shows the final toast for the batch image save started through ImageDownloadManager: success or
 * failure, whatever the error code or returned list.
 */
package app.core.ui.page.mine.collect;

import app.util.AppUtils;

import java.util.List;
import app.core.base.net.callback.RequestCallback;

public class ImageSaveCallback implements RequestCallback {
    public ImageSaveCallback(CollectImageDownloadCallback collectImageDownloadCallback) { }

    @Override
    public void onError(int code, String msg) {
        AppUtils.showShortToast("下载失败");
    }

    @Override
    public void onSuccess(Object data) {
        List images = (List) data;
        AppUtils.showShortToast("已保存到相册");
    }
}
