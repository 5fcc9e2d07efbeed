package app.core.ui.page.mine.collect;

import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;

import java.util.List;

/**
 * Shows a toast for the gallery save result, on both success and failure.
 */
public class ImageSaveCallback implements ApiCallback {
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
