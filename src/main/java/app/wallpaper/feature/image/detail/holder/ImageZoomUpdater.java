/*
 * Drives a zoom from a start rectangle to a target size, one animation frame at a time. Each
 * update passes the animator's current value and the fixed start and end geometry to
 * ImageDetailHolder.applyZoom.
 */
package app.wallpaper.feature.image.detail.holder;

import android.animation.ValueAnimator;

import com.rs.bs.img.detail.image.ImageDetailHolder;

public class ImageZoomUpdater implements ValueAnimator.AnimatorUpdateListener {
		public final ImageDetailHolder holder;
		/**
		 * Starting offsets; the end left and top are always 0.0 in the call below.
		 */
		public final int fromLeft;
		public final int fromTop;
		public final int fromWidth;
		public final int fromHeight;
		public final int toWidth;
		public final int toHeight;

		public ImageZoomUpdater(ImageDetailHolder holder,
								int fromLeft, int fromTop,
								int fromWidth, int fromHeight,
								int newWidth, int newHeight) {
			super();
			this.holder = holder;
			this.fromLeft = fromLeft;
			this.fromTop = fromTop;
			this.fromWidth = fromWidth;
			this.fromHeight = fromHeight;
			this.toWidth = newWidth;
			this.toHeight = newHeight;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animator) {
			// The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
			// fails.
			float v = (Float) animator.getAnimatedValue();
			ImageDetailHolder.applyZoom(holder, v, fromLeft, 0.0F, fromTop, 0.0F, fromWidth, fromHeight, toWidth, toHeight);
		}
	}
