/*
 * An idle callback that triggers the video detail guide once the message queue it is added to has
 * no pending work.
 */
package app.main.module.detail.ui.video;

import android.os.MessageQueue;

import com.rs.bs.img.detail.video.VideoDetailActivity;

public final class VideoIdleHandler implements MessageQueue.IdleHandler {
	private final VideoDetailActivity activity;
	
	public VideoIdleHandler(VideoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean queueIdle() {
		VideoDetailActivity.showGuideOnIdle(activity);
		// Returning false tells MessageQueue to remove this handler, so the guide check runs only
		// once per registration.
		return false;
	}
}
