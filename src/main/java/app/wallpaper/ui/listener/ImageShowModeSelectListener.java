/*
 * Bound to a SmartWpFragment, whose static arrays turn the popup position into a stored mode and a
 * label.
 */
package app.wallpaper.ui.listener;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.rs.business.wallpaper.ui.SmartWpFragment;
import app.core.foundation.storage.prefs.SpUtils;

/**
 * Persists the chosen image show mode and shows its name in the fragment's label.
 */
public class ImageShowModeSelectListener implements OnSelectListener {
    public final SmartWpFragment fragment;

    public ImageShowModeSelectListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        // position indexes both imageCutTypeValues and imageCutTypeNames, so the two arrays must
        // share order and length; the label comes from the names array, not from the text
        // argument.
        final int mode = SmartWpFragment.imageCutTypeValues[position];
        SpUtils.putInt("wallpaper_image_show_mode", mode);
        fragment.imageCutTypeView.setText(SmartWpFragment.imageCutTypeNames[position]);
    }

}
