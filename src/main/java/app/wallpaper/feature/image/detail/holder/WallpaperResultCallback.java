package app.wallpaper.feature.image.detail.holder;

import android.app.Activity;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.wallpaper.common.util.callback.ImageActionCallback;
import app.wallpaper.feature.image.data.ReportHelper;

/**
 * Updates the loading popup with the outcome. Success is reported with action code 2 first.
 */
public class WallpaperResultCallback implements ImageActionCallback {
    public final ImageDetailHolder holder;

    public WallpaperResultCallback(ImageDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(String errorMsg) {
        LoadingPopupView view = holder.loadingView;
        view.LLJ = errorMsg;
        view.JJlLLlLL();
        holder.loadingView.LLLIlll(600L, null);
    }

    @Override
    public void onSuccess(Object obj) {
        ReportHelper.reportAction(holder.detail, 2);
        LoadingPopupView view = holder.loadingView;
        view.LLJ = "设置成功";
        view.JJlLLlLL();
        // Passes 0 instead of 600 when the app is about to be moved to the background.
        holder.loadingView.LLLIlll(holder.exitAfterSet ? 0L : 600L, null);
        if (holder.exitAfterSet
                && holder.context instanceof Activity) {
            ((Activity) holder.context).moveTaskToBack(true);
            // Cleared so later sets do not also send the app away. This happens only when the
            // context is an Activity.
            holder.exitAfterSet = false;
        }
    }
}
