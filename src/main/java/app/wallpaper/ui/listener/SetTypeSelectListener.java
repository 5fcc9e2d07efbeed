package app.wallpaper.ui.listener;

import app.core.foundation.storage.prefs.SpUtils;
import app.popup.base.callback.OnSelectListener;

import com.rs.business.wallpaper.ui.SmartWpFragment;

/**
 * Maps the chosen index to a set type and persists it.
 */
public class SetTypeSelectListener implements OnSelectListener {
    public final SmartWpFragment fragment;

    public SetTypeSelectListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        final int setType = SmartWpFragment.setTypes[position];
        fragment.setTypeText.setText(text);
        // Stored as a long, so readers of this key must read a long.
        SpUtils.putLong("wallpaper_set_type", (long) setType);
    }

}
