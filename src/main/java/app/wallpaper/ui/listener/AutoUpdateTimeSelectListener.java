/*
 * Handles a choice from the auto-update interval popup: it looks up minutes by position, shows the
 * chosen text and stores the interval in milliseconds.
 */
package app.wallpaper.ui.listener;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.rs.business.wallpaper.ui.SmartWpFragment;
import app.core.foundation.storage.prefs.SpUtils;

public class AutoUpdateTimeSelectListener implements OnSelectListener {
    public final SmartWpFragment fragment;

    public AutoUpdateTimeSelectListener(SmartWpFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        final int time = SmartWpFragment.changeTimeMinutes[position];
        fragment.changeTimeHint.setText(text);
        // time * 60 is an int, then * 1000L widens it to long; for example, 30 minutes stores
        // 1,800,000.
        SpUtils.putLong("wallpaper_auto_update_time", time * 60 * 1000L);
    }

}
