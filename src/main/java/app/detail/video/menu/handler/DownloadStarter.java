/*
 * Acts as the select listener of a choice list. The chosen reason text is sent to
 * FeedbackApi.submitImages together with three values from the holder's video, and the reply is
 * shown as a toast. Success shows a thank-you message, while failure shows the error's message
 * text as is.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.img.feature.ui.mine.feedback.FeedbackApi;
import com.lxj.xpopup.interfaces.OnSelectListener;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class DownloadStarter implements OnSelectListener {
    public final VideoDetailHolder holder;

    public DownloadStarter(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSelect(int selectedIndex, String selectedReason) {
        VideoInfo videoInfo = this.holder.videoInfo;
        if (videoInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        // Each of the three reads re-checks videoInfo and throws if it was never set, so nothing
        // is sent in that case.
        long lastPlayedAt = videoInfo.getVideoId();
        VideoInfo videoInfoForTitle = this.holder.videoInfo;
        if (videoInfoForTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        String title = videoInfoForTitle.getThumbnail();
        VideoInfo videoInfoForPreview = this.holder.videoInfo;
        if (videoInfoForPreview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        // Values are passed in this order: video id, thumbnail, preview URL, reason.
        FeedbackApi.submitImages(lastPlayedAt, title, videoInfoForPreview.getPreviewUrl(), selectedReason, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                String success = (String) result;
                AppUtils.showShortToast("感谢你的反馈");
            }

            @Override
            public void onError(int errorCode, String msg) {
                AppUtils.showShortToast(msg);
            }
        });
    }
}
