package app.wallpaper.ui.listener;

import android.view.View;

import app.core.business.wallpaper.media.MediaHelper;

import com.rs.business.wallpaper.ui.SmartWpFragment;

/**
 * The click starts MediaHelper.player with the fragment's context.
 */
public class WallpaperShareClickListener implements View.OnClickListener {

    public final SmartWpFragment fragment;

    public WallpaperShareClickListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MediaHelper.player.start(fragment.getContext());
    }
}
