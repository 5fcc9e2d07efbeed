/*
 * Finishes an image resize animation for a detail holder by snapping the view's layout parameters
 * to their final values and clearing the holder's animating flag.
 */
package app.wallpaper.feature.image.detail.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rs.bs.img.detail.image.ImageDetailHolder;

public class ImageResizeAnimListener extends AnimatorListenerAdapter {
		public final ImageDetailHolder holder;
		public final int targetWidth;
		public final int targetHeight;

		public ImageResizeAnimListener(ImageDetailHolder holder, int targetWidth, int targetHeight) {
			this.holder = holder;
			this.targetWidth = targetWidth;
			this.targetHeight = targetHeight;
		}

		/**
		 * On end the view takes the exact target width and height, and both left and top margins
		 * return to 0. Any offset the animation applied is removed.
		 */
		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			holder.viewMargins.params.width = Math.round(targetWidth);
			holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);

			holder.viewMargins.params.height = Math.round(targetHeight);
			holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);

			holder.viewMargins.params.leftMargin = 0;
			holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);

			holder.viewMargins.params.topMargin = 0;
			holder.viewMargins.view.setLayoutParams(holder.viewMargins.params);

			// Cleared only on end, so holder.isAnimating stays true for the whole run. Start adds
			// nothing to the adapter's behaviour.
			holder.isAnimating = false;
		}

		@Override
		public void onAnimationStart(Animator animation) {
			super.onAnimationStart(animation);
		}
	}
