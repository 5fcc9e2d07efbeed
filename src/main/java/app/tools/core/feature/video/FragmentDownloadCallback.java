/*
 * Reports a download's progress and result through the fragment's loading popup. On success the
 * popup is hidden. If fragment.downloadRequested is set, the file is registered with the media
 * scanner and a saved-to-album toast is shown. Otherwise the file's path and url are passed to
 * fragment.applyWallpaper. On failure the popup shows a failure title and then closes after a
 * delay.
 */
package app.tools.core.feature.video;

import app.download.task.DownloadCallback;
import app.download.task.DownloadTask;
import app.util.AppUtils;

import android.media.MediaScannerConnection;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.norvanor.tools.tool.video_parse.VideoParseFragment;

public class FragmentDownloadCallback implements DownloadCallback {

    public final VideoParseFragment fragment;

    public FragmentDownloadCallback(VideoParseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(DownloadTask task, float progress, long total) {
        // The progress values are not shown; each callback only resets the popup's title and calls
        // setup.
        LoadingPopupView loadingPopupView = VideoParseFragment.getActiveLoadingPopup(fragment);
        loadingPopupView.title = "下载中...";
        loadingPopupView.setup();
    }

    @Override
    public void onSuccess(DownloadTask task) {
        fragment.hideLoading();
        if (fragment.downloadRequested) {
            // Scanning the path makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(fragment.getContext(), new String[]{task.path}, null, null);
            AppUtils.showShortToast("已保存到相册");
        } else fragment.applyWallpaper(task.path,task.url);
    }

    @Override
    public void onFailure(DownloadTask task, String msg) {
        LoadingPopupView loadingPopupView = VideoParseFragment.getLoadingPopup(fragment);
        loadingPopupView.title = "设置壁纸失败";
        loadingPopupView.setup();
        // The popup is dismissed after a 600 delay.
        VideoParseFragment.getActiveLoadingPopup(fragment).delayDismissWith(600L, null);
    }
}
