package app.wallpaper.ui.listener;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.rs.business.wallpaper.ui.SmartWpFragment;
import app.core.foundation.storage.prefs.SpUtils;

/**
 * Persists the chosen image show mode. It does not update any label.
 */
public class ImageShowModeSelectListener implements OnSelectListener {

    public ImageShowModeSelectListener(SmartWpFragment fragment) {
    }

    @Override
    public void onSelect(int position, String text) {
        final int mode = SmartWpFragment.imageCutTypeValues[position];
        SpUtils.putInt2("wallpaper_image_show_mode", mode);
    }

}
