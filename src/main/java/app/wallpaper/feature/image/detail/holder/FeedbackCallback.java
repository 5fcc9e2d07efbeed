package app.wallpaper.feature.image.detail.holder;

import app.util.AppUtils;
import app.main.data.net.callback.RequestCallback;
import app.img.feature.ui.mine.feedback.FeedbackApi;
import app.ui.report.listener.WallpaperCallback;

import com.rs.bs.img.detail.image.ImageDetailHolder;

public class FeedbackCallback implements WallpaperCallback {
		public final ImageDetailHolder holder;

		public FeedbackCallback(ImageDetailHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onFeedback(int msgId, String feedbackText) {
			// msgId is ignored; id and type are read from the holder's image when the feedback is
			// submitted.
			FeedbackApi.submit(holder.imageInfo.getId(), holder.imageInfo.getType(), feedbackText, new RequestCallback() {

				@Override
				public void onFailure(int code, String msg) {
					// The failure message is shown unchanged, even if it is null or empty.
					AppUtils.showShortToast(msg);
				}

				@Override
				public void onSuccess(Object result) {
					AppUtils.showShortToast("感谢你的反馈");
				}
			});
		}
	}
