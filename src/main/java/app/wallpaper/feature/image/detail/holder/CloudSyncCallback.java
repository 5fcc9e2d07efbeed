/*
 * Handles the result of a request that returns a count. On success it offers cloud sync through a
 * confirm dialog stored on the detail holder. Failures are ignored.
 */
package app.wallpaper.feature.image.detail.holder;

import app.widget.popup.dialog.DialogHelper;

import com.rs.bs.img.detail.image.ImageDetailHolder;
import app.core.base.net.callback.RequestCallback;

public class CloudSyncCallback implements RequestCallback {
		public final ImageDetailHolder holder;

		public CloudSyncCallback(ImageDetailHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onFailure(int msgId, String msg) {
		}

		@Override
		public void onSuccess(Object count) {
			// The result must be a Long, or the cast fails. The prompt appears only when the count
			// is a multiple of 10, so 20 shows it, 21 does not, and 0 also shows it.
			if (((Long) count).longValue() % 10 == 0) {
				holder.confirmDialog = DialogHelper.showConfirmDialog(holder.context, "开启云同步", "本地收藏的数据同步至云端并且和登录的账号绑定，云端会保存最近收藏的1000条数据", null, new SyncClickListener(this));
			}
		}
	}
