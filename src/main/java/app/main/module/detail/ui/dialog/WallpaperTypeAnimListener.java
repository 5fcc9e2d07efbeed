/*
 * Keeps the blur-radius label and seek bar of a SetWallpaperTypeDialog in step with that dialog's
 * static blurEnabled flag while an animation runs.
 */
package app.main.module.detail.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.rs.bs.img.detail.dialog.SetWallpaperTypeDialog;

public class WallpaperTypeAnimListener extends AnimatorListenerAdapter {
		public final SetWallpaperTypeDialog dialog;

		public WallpaperTypeAnimListener(SetWallpaperTypeDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Visibility is applied at both start and end. The controls are correct while the
		 * animation plays, and the end state follows the flag's value when the animation finishes.
		 */
		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			dialog.blurRadiusText.setVisibility(SetWallpaperTypeDialog.blurEnabled ? View.VISIBLE : View.GONE);
			dialog.blurRadiusSeekBar.setVisibility(SetWallpaperTypeDialog.blurEnabled ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onAnimationStart(Animator animation) {
			super.onAnimationStart(animation);
			dialog.blurRadiusText.setVisibility(SetWallpaperTypeDialog.blurEnabled ? View.VISIBLE : View.GONE);
			dialog.blurRadiusSeekBar.setVisibility(SetWallpaperTypeDialog.blurEnabled ? View.VISIBLE : View.GONE);
		}
	}
