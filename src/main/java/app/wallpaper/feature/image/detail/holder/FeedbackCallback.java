/*
 * Takes a feedback option chosen from a popup list and submits it for the holder's current image,
 * reporting the outcome in a short toast.
 */
package app.wallpaper.feature.image.detail.holder;

import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;
import app.img.feature.ui.mine.feedback.FeedbackApi;
import com.lxj.xpopup.interfaces.OnSelectListener;

import com.rs.bs.img.detail.image.ImageDetailHolder;

public class FeedbackCallback implements OnSelectListener {
		public final ImageDetailHolder holder;

		public FeedbackCallback(ImageDetailHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onSelect(int msgId, String feedbackText) {
			// Sends the item's video id, large image URL and the selected text. The selection
			// index msgId is not used. A failure shows the server message and a success shows a
			// thank-you toast.
			FeedbackApi.submitImage(holder.item.getVideoId(), holder.item.getLargeUrl(), feedbackText, new ApiCallback() {

				@Override
				public void onFailure(int code, String msg) {
					AppUtils.showShortToast(msg);
				}

				@Override
				public void onSuccess(Object result) {
					AppUtils.showShortToast("感谢你的反馈");
				}
			});
		}
	}
