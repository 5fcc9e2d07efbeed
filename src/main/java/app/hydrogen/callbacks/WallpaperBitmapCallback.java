/*
 * Handles a blur strength being picked. It records the item in the activity and shows its bitmap,
 * fading away from a solid color if one is displayed and otherwise replacing the blurView image
 * directly.
 */
package app.hydrogen.callbacks;

import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

public class WallpaperBitmapCallback implements ResultCallback {
    public final HydrogenActivity mActivity;

    public WallpaperBitmapCallback(HydrogenActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onSelect(Object value) {
        BlurBitmapItem item = (BlurBitmapItem) value;
        mActivity.selectedItem = item;
        if (item != null && item.bitmap != null) {
            if (mActivity.pureColorShown) {
                // The flag is cleared before the fade starts, because BitmapFadeAnimListener reads
                // it to decide which view receives the bitmap.
                mActivity.pureColorShown = false;
                HydrogenActivity.startFadeAnimation(mActivity, item.bitmap);
            } else {
                mActivity.blurView.setImageBitmap(item.bitmap);
            }
            return true;
        } else {
            return false;
        }
    }
}
