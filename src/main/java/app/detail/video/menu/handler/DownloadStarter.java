package app.detail.video.menu.handler;

import app.base.core.remote.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.img.feature.ui.mine.feedback.FeedbackApi;
import app.ui.sheet.listener.WallpaperCallback;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

import com.norvanor.qs.detail.video.VideoDetailHolder;

/**
 * Submits the chosen reason with the current video's last-played time, title and preview URL.
 */
public final class DownloadStarter implements WallpaperCallback {
    public final VideoDetailHolder holder;

    public DownloadStarter(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubmit(int selectedIndex, String selectedReason) {
        // videoInfo is read three times, each with its own null check, so a missing video throws
        // before any request is made.
        VideoInfo videoInfo = this.holder.videoInfo;
        if (videoInfo == null) {
            Intrinsics.lLlllIl("videoInfo");
            throw null;
        }
        long lastPlayedAt = videoInfo.getLastPlayedAt();
        VideoInfo videoInfoForTitle = this.holder.videoInfo;
        if (videoInfoForTitle == null) {
            Intrinsics.lLlllIl("videoInfo");
            throw null;
        }
        String title = videoInfoForTitle.getTitle();
        VideoInfo videoInfoForPreview = this.holder.videoInfo;
        if (videoInfoForPreview == null) {
            Intrinsics.lLlllIl("videoInfo");
            throw null;
        }
        FeedbackApi.submitFeedback(lastPlayedAt, title, videoInfoForPreview.getPreviewUrl(), selectedReason, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                String success = (String) result;
                AppUtils.showShortToast("感谢你的反馈");
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the message from the callback is shown as it is.
                AppUtils.showShortToast(msg);
            }
        });
    }
}
