/*
 * A toast reports how a batch image download ends: a fixed failure text on error, or a
 * saved-to-album text on success. The constructor argument is not stored.
 */
package app.core.ui.main.feed;

import app.util.AppUtils;

import java.util.List;
import common.core.data.remote.callback.ResultCallback;

public class DownloadCallback implements ResultCallback {

    public DownloadCallback(BatchDownloadCallback batchDownloadCallback) {
    }

    @Override
    public void onFailure(int code, String message) {
        AppUtils.showShortToast("下载失败");
    }

    @Override
    public void onSuccess(Object data) {
        List list = (List) data;
        AppUtils.showShortToast("已保存到相册");
    }
}
