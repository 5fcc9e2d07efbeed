package app.wallpaper.ui.listener;

import app.base.common.data.prefs.SpHelper;
import com.lxj.xpopup.interfaces.OnSelectListener;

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
        SpHelper.putInt("wallpaper_set_type", setType);
    }

}
