/*
 * Handles the result of a favourite request for the shown image. On success it marks the item with
 * setDownloaded(true) and refreshes the holder's collect state. On error it only shows a failure
 * toast and leaves the item unchanged.
 */
package app.wallpaper.feature.image.detail.holder;

import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.core.common.net.api.model.VideoDetail;
import app.util.AppUtils;
import app.core.base.net.callback.RequestCallback;

public class FavoriteCallback implements RequestCallback<VideoDetail> {
    public final ImageDetailHolder holder;

    public FavoriteCallback(ImageDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String errorMsg) {
        AppUtils.showShortToast("收藏失败，请稍后再试");
    }

    @Override
    public void onSuccess(VideoDetail detail) {
        holder.item.setDownloaded(true);
        holder.updateCollectState();
    }
}
