/*
 * Applies a boolean answer to the holder's download button: it writes the flag onto the video
 * through setMuted and shows the done or plain download drawable. Errors only get a null check on
 * the message.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.common.res.ids.DrawableResources;
import kotlin.jvm.internal.Intrinsics;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class DownloadIconCallback implements ApiCallback {
    public final VideoDetailHolder holder;
    public DownloadIconCallback(VideoDetailHolder holder) { this.holder = holder; }
    @Override
    public void onSuccess(Object result) {
        // A null or non-Boolean result throws on unboxing before anything changes.
        boolean isDownloaded = (boolean) result;
        VideoInfo videoInfo = holder.videoInfo;
        if (videoInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        videoInfo.setMuted(isDownloaded);
        holder.downloadIcon.setImageResource(isDownloaded ?
                DrawableResources.base_ic_download_fill_done : DrawableResources.base_ic_download_fill);
    }
    @Override public void onError(int errorCode, String error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
