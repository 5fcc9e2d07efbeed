/*
 * Receives a count and, when it is a multiple of ten, opens a confirm dialog offering cloud sync
 * whose confirm click goes to SyncClickListener.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import app.widget.popup.dialog.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class CloudSyncCallback implements ApiCallback {
    public final VideoDetailHolder holder;
    public CloudSyncCallback(VideoDetailHolder holder) { this.holder = holder; }
    @Override
    public void onSuccess(Object result) {
        long total = ((Number) result).longValue();
        // offer cloud sync on every tenth count
        if (total % 10 == 0L) {
            // Stored in holder.downloadTask so SyncClickListener can dismiss it; for example 20 or
            // 0 shows it, 15 does not.
            holder.downloadTask = DialogHelper.showConfirmDialog(
                    holder.context, "开启云同步",
                    "本地收藏的数据同步至云端并且和登录的账号绑定，云端会保存最近收藏的1000条数据",
                    null, new SyncClickListener(holder));
        }
    }
    @Override public void onError(int errorCode, String error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
