/*
 * Binds the generic ActivityRef helper to ImageDetailActivity, adding nothing beyond the typed
 * constructor.
 */
package app.wallpaper.feature.image.detail.holder;

import com.rs.bs.img.detail.image.ImageDetailActivity;

import app.main.common.base.ActivityRef;

public class ImageDetailHelper extends ActivityRef<ImageDetailActivity> {
	public ImageDetailHelper(ImageDetailActivity target) {
		super(target);
	}
}
