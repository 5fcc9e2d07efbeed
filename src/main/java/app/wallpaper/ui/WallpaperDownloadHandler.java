/*
 * Drives a wallpaper fragment's loading popup from download events. On success it either makes the
 * saved file visible in the media library (download mode) or passes the path and URL on to apply
 * as wallpaper. On failure it retitles the popup and closes it shortly after.
 */
package app.wallpaper.ui;

import android.media.MediaScannerConnection;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.rs.business.wallpaper.DyWallpaperFragment;

import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import app.util.AppUtils;

public class WallpaperDownloadHandler implements DownloadCallback {
    
    public final DyWallpaperFragment fragment;

    public WallpaperDownloadHandler(DyWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(DownloadTask task, float progress, long speed) {
        LoadingPopupView loading = fragment.loadingPopup2;
        loading.title = "下载中...";
        loading.setup();
    }

    @Override
    public void onSuccess(DownloadTask task) {
        // The popup is dismissed before branching, so both the save and apply paths start with it
        // closed.
        fragment.dismissLoading();
        if (fragment.isDownloadMode) {
            // A detached fragment has no context, so the scan is skipped but the toast still
            // shows.
            if (fragment.getContext() != null) {
                // 通知媒体库更新，相册可以看到文件
                MediaScannerConnection.scanFile(
                        fragment.getContext(),
                        new String[]{task.path},
                        null,
                        null
                );
            }
            AppUtils.showShortToast("已保存到相册");
        } else {
            // 继续走设置壁纸逻辑
            fragment.applyWallpaper(task.path, task.url);
        }

    }

    @Override
    public void onFailure(DownloadTask task, String message) {
        LoadingPopupView loading = fragment.loadingPopup2;
        loading.title = "设置壁纸失败";
        loading.setup();
        // The 600 ms delay keeps the failure title readable before the popup closes.
        fragment.loadingPopup2.delayDismissWith(600L, null);
    }
}
