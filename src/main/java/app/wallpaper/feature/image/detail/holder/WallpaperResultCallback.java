/*
 * Reports the wallpaper-setting result through the holder's loadingPopup, which showLoading must
 * already have created. An error replaces the popup title with the message and closes the popup
 * after 600 ms. Success reports the image, shows a success title, and if wallpaperPending is set
 * closes the popup at once and sends the task to the background.
 */
package app.wallpaper.feature.image.detail.holder;

import android.app.Activity;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.core.common.net.api.ApiCallback;
import app.main.business.image.report.ImageReporter;

public class WallpaperResultCallback implements ApiCallback {
    public final ImageDetailHolder holder;

    public WallpaperResultCallback(ImageDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(String errorMsg) {
        LoadingPopupView view = holder.loadingPopup;
        view.title = errorMsg;
        view.setup();
        holder.loadingPopup.delayDismissWith(600L, null);
    }

    @Override
    public void onSuccess(Object obj) {
        ImageReporter.reportImage(holder.item, 2);
        LoadingPopupView view = holder.loadingPopup;
        view.title = "设置成功";
        view.setup();
        holder.loadingPopup.delayDismissWith(holder.wallpaperPending ? 0L : 600L, null);
        if (holder.wallpaperPending
                && holder.context instanceof Activity) {
            ((Activity) holder.context).moveTaskToBack(true);
            // The flag is reset only here, so it stays set when the context is not an Activity.
            holder.wallpaperPending = false;
        }
    }
}
