/*
 * Applies a collected-or-not answer to the holder: it stores the flag on the video and swaps the
 * collection icon between its done and plain filled drawables. Errors get nothing beyond a null
 * check on the message.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import app.common.res.ids.DrawableResources;
import kotlin.jvm.internal.Intrinsics;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class CollectCallback implements ApiCallback {
    public final VideoDetailHolder holder;
    public CollectCallback(VideoDetailHolder holder) { this.holder = holder; }
    @Override
    public void onSuccess(Object result) {
        // This unboxing cast throws on a null or non-Boolean result before anything changes.
        boolean isCollected = (boolean) result;
        VideoInfo videoInfo = holder.videoInfo;
        if (videoInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        videoInfo.setCollected(isCollected);
        holder.collectionIcon.setImageResource(isCollected ?
                DrawableResources.base_ic_collect_fill_done : DrawableResources.base_ic_collect_fill);
    }
    @Override public void onError(int errorCode, String error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
