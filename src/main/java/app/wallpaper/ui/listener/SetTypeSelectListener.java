/*
 * Handles a choice from the wallpaper set-type popup: it stores the value the position maps to and
 * shows the popup's text in the fragment's hint.
 */
package app.wallpaper.ui.listener;

import app.base.common.data.prefs.SpHelper;
import com.lxj.xpopup.interfaces.OnSelectListener;

import com.rs.business.wallpaper.ui.SmartWpFragment;

public class SetTypeSelectListener implements OnSelectListener {
    public final SmartWpFragment fragment;

    public SetTypeSelectListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        // The hint shows the text argument, so the popup entries must line up with
        // wallpaperTypeValues by position.
        final int setType = SmartWpFragment.wallpaperTypeValues[position];
        fragment.wallpaperTypeHint.setText(text);
        // Stored as an int, as WallpaperApplyFunction and SmartWpFragment read it.
        SpHelper.putInt("wallpaper_set_type", setType);
    }

}
