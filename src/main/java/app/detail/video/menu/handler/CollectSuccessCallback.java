/*
 * Handles a collect request's result: success marks the holder's video collected and refreshes the
 * collect state through the holder's static helper, while failure shows a retry-later toast.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoInfo;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class CollectSuccessCallback implements ApiCallback {
    public final VideoDetailHolder holder;

    public CollectSuccessCallback(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast still fails on any non-null result that is not a VideoInfo.
        VideoInfo info = (VideoInfo) result;
        VideoInfo videoInfo = holder.videoInfo;
        if (videoInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoInfo");
            throw null;
        }
        // Sets true whatever info came back.
        videoInfo.setCollected(true);
        VideoDetailHolder.updateCollectState(holder);
    }

    @Override
    public void onError(int errorCode, String msg) {
        AppUtils.showShortToast("收藏失败，请稍后再试");
    }
}
