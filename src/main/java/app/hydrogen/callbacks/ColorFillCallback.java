/*
 * Handles a color swatch being picked. It records the choice in the activity and shows it as a
 * solid-color preview, fading in from the blur image only when no color is currently displayed.
 */
package app.hydrogen.callbacks;

import android.graphics.Bitmap;
import core.app.business.wallpaper.hydrogen.ColorPlateItem;


import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

public class ColorFillCallback implements ResultCallback {
    public final HydrogenActivity mActivity;

    public ColorFillCallback(HydrogenActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onSelect(Object value) {
        ColorPlateItem item = (ColorPlateItem) value;
        mActivity.selectedColor = item;
        if (item != null && item.swatch != null) {
            // A 10×10 bitmap filled with the swatch's RGB only has to carry one uniform color.
            Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(item.swatch.getRgb());
            if (mActivity.pureColorShown) {
                mActivity.pureColorImage.setImageBitmap(bitmap);
            } else {
                mActivity.pureColorShown = true;
                HydrogenActivity.startFadeAnimation(mActivity, bitmap);
            }
            return true;
        } else {
            // Returns false for a null item or swatch; selectedColor has still been set to that
            // item.
            return false;
        }
    }
}
