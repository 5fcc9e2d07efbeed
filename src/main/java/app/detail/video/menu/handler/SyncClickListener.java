/*
 * Click handler for the cloud sync dialog's confirm button. When VipApi.canShowVip() is false it
 * toasts and opens the VIP page. Otherwise it dismisses the dialog that CloudSyncCallback stored
 * in holder.downloadTask, toasts a progress note, starts the cloud sync of collected videos and
 * toasts the outcome.
 */
package app.detail.video.menu.handler;

import app.core.common.net.api.ApiCallback;
import com.app.account.api.VipApi;
import base.app.feature.media.collect.store.VideoCollectionManager;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;

import android.view.View;

import com.norvanor.qs.detail.video.VideoDetailHolder;

public final class SyncClickListener implements View.OnClickListener {
    public final VideoDetailHolder holder;

    public SyncClickListener(VideoDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!VipApi.INSTANCE.canShowVip()) {
            AppUtils.showShortToast("请开通会员后使用");
            // The return leaves the dialog open and starts no sync.
            VipApi.INSTANCE.openVipPage(this.holder.context, "video_detail_sync");
            return;
        }
        ConfirmPopupView baseDialog = this.holder.downloadTask;
        // This is null when no dialog was stored.
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        AppUtils.showShortToast("正在同步中...");
        VideoCollectionManager.getInstance().syncCloud(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                Boolean responseIsVip = (Boolean) result;
                // The Boolean result is not consulted; any success shows the done toast.
                AppUtils.showShortToast("已同步完成");
            }

            @Override
            public void onError(int errorCode, String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                AppUtils.showShortToast(error);
            }
        });
    }
}
