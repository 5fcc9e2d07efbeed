/*
 * Translates the player SDK's event codes into PlayerListener callbacks for a SimpleMediaView.
 * Preparation reports the video size and then onPrepared. The first received keyframe reports
 * onRenderStart. Any negative event code is treated as an error: the player is stopped, then the
 * error message is passed on. Net status updates are ignored.
 */
package app.main.module.detail.ui.video.player;

import android.os.Bundle;

import com.rs.bs.img.detail.video.player.SimpleMediaView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

public class VodPlayListener implements ITXVodPlayListener {
		public final SimpleMediaView mediaView;

		public VodPlayListener(SimpleMediaView mediaView) {
			this.mediaView = mediaView;
		}

		@Override
		public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
			// The size is read from the player at preparation time and delivered before
			// onPrepared, so listeners know the dimensions when preparation is reported.
			if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
				if (mediaView.playerListener != null) {
					if (mediaView.playerListener != null) {
						int width = player.getWidth();
						int height = player.getHeight();
						mediaView.playerListener.onVideoSizeChanged(width, height);
					}
					mediaView.playerListener.onPrepared();
				}
			} else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
				if (mediaView.playerListener != null) {
					mediaView.playerListener.onRenderStart();
				}
			} else if (event < 0) {
				// The player is stopped on every negative event even when no listener is set. The
				// error text comes from the bundle's EVT_MSG entry.
				mediaView.player.stopPlay(true);
				if (mediaView.playerListener != null) {
					mediaView.playerListener.onError(bundle.getString(TXLiveConstants.EVT_MSG));
				}
			}
		}

		@Override
		public void onNetStatus(TXVodPlayer player, Bundle bundle) {

		}
}
