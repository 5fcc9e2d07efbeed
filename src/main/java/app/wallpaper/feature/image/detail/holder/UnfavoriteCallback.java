/*
 * Handles the result of removing a favourite. Success clears the item's downloaded flag and
 * refreshes the holder's collect state, the reverse of FavoriteCallback. Errors only show a toast
 * and leave the state as it was.
 */
package app.wallpaper.feature.image.detail.holder;

import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.util.AppUtils;
import app.core.base.net.callback.RequestCallback;

public class UnfavoriteCallback implements RequestCallback<String> {
    public final ImageDetailHolder holder;

    public UnfavoriteCallback(ImageDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String errorMsg) {
        AppUtils.showShortToast("取消收藏失败，请稍后再试");
    }

    @Override
    public void onSuccess(String favoriteId) {
        holder.item.setDownloaded(false);
        holder.updateCollectState();
    }
}
