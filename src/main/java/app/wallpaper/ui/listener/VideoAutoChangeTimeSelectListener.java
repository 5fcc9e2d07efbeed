/*
 * Handles a choice from the video auto-change interval popup: hours looked up by position are
 * shown as text and stored as milliseconds.
 */
package app.wallpaper.ui.listener;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.rs.business.wallpaper.ui.SmartVideoWpFragment;
import app.core.foundation.storage.prefs.SpUtils;

public class VideoAutoChangeTimeSelectListener implements OnSelectListener {
    public final SmartVideoWpFragment fragment;

    public VideoAutoChangeTimeSelectListener(SmartVideoWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        final int time = SmartVideoWpFragment.changeTimeHours[position];
        fragment.changeTimeHintView.setText(text);
        // time * 60 * 60 stays an int before * 1000L widens it; for example, 2 hours stores
        // 7,200,000.
        SpUtils.putLong("video_wallpaper_auto_change_time", time * 60 * 60 * 1000L);
    }

}
