/*
 * Follows the wallpaper file download for the holder and drives its loading popup. Progress sets a
 * downloading title. Success dismisses the popup, reports action code 2 for the video and calls
 * holder.setWallpaper(). Failure sets a failure title and dismisses after 600 ms.
 */
package app.detail.video.menu.handler;

import app.widget.popup.dialog.DialogHelper;
import app.core.common.net.api.model.VideoInfo;
import kotlin.jvm.internal.Intrinsics;
import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class WallpaperTaskCallback implements DownloadCallback {
    public final VideoDetailHolder holder;

    public WallpaperTaskCallback(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // The popup may be null, so every use is guarded and a missing popup only skips the UI
        // step.
        LoadingPopupView loadingPopupView = this.holder.loadingPopup;
        if (loadingPopupView != null) {
            loadingPopupView.dismiss();
        }
        VideoInfo videoInfo = this.holder.videoInfo;
        // videoInfo is a lateinit property of the holder
        if (videoInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        // Runs before setWallpaper and only when videoInfo is set; otherwise the check above
        // throws and the wallpaper is not applied.
        DialogHelper.reportAction(videoInfo, 2);
        this.holder.setWallpaper();
    }

    @Override
    public void onFailure(DownloadTask task, String msg) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(msg, "msg");
        LoadingPopupView loadingPopupView = this.holder.loadingPopup;
        if (loadingPopupView != null) {
            loadingPopupView.title = "设置壁纸失败";
            loadingPopupView.setup();
        }
        BasePopupView basePopupView = this.holder.loadingPopup;
        if (basePopupView != null) {
            // The delay keeps the failure title visible for 600 ms before closing; null means no
            // follow-up action.
            basePopupView.delayDismissWith(600L, null);
        }
    }

    @Override
    public void onProgress(DownloadTask task, float progress, long downloadedBytes) {
        Intrinsics.checkNotNullParameter(task, "task");
        LoadingPopupView loadingPopupView = this.holder.loadingPopup;
        if (loadingPopupView != null) {
            loadingPopupView.title = "下载中...";
            loadingPopupView.setup();
        }
    }
}
