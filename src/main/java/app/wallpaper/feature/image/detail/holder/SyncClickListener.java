/*
 * Click handler that starts a cloud sync of collected images. Users for whom canShowVip returns
 * false are sent to the VIP page instead. Otherwise the confirm dialog is dismissed and
 * CollectImageManager runs the sync, with the outcome reported by toast.
 */
package app.wallpaper.feature.image.detail.holder;

import android.view.View;

import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import base.app.feature.media.collect.store.CollectImageManager;
import com.app.account.api.VipApi;

public class SyncClickListener implements View.OnClickListener {
    public final CloudSyncCallback holder;

    public SyncClickListener(CloudSyncCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!VipApi.INSTANCE.canShowVip()) {
            AppUtils.showShortToast("请开通会员后使用");
            // Opens the VIP page with the source tag "image_detail_sync"; the return below means
            // no sync starts.
            VipApi.INSTANCE.openVipPage(holder.holder.context, "image_detail_sync");
            return;
        }
        if (holder.holder.confirmDialog != null) {
            holder.holder.confirmDialog.dismiss();
        }
        // The in-progress toast appears before the request starts. Both outcomes only show a
        // toast, and an error shows the server message exactly as received.
        AppUtils.showShortToast("正在同步中...");
        CollectImageManager.getInstance().syncCloudCollect(new ApiCallback<Boolean>() {
            @Override
            public void onError(int code, String errorMsg) {
                AppUtils.showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(Boolean success) {
                AppUtils.showShortToast("已同步完成");
            }
        });
    }
}
