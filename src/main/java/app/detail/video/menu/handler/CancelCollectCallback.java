/*
 * Handles an uncollect request's result: success clears the holder's video collected flag and
 * refreshes its collect state, while failure shows a retry-later toast.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class CancelCollectCallback implements ApiCallback {
    public final VideoDetailHolder holder;

    public CancelCollectCallback(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        String message = (String) result;
        VideoInfo videoInfo = holder.videoInfo;
        if (videoInfo == null) {
            // Throws when videoInfo was never assigned, so the flag and the UI stay untouched.
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        videoInfo.setCollected(false);
        // Runs after the flag change so the refresh reads the new false value.
        VideoDetailHolder.updateCollectState(holder);
    }

    @Override
    public void onError(int errorCode, String msg) {
        AppUtils.showShortToast("取消收藏失败，请稍后再试");
    }
}
