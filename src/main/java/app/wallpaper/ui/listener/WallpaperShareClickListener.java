/*
 * Adds a desktop shortcut through WallpaperApi, using the bound fragment's context, whenever the
 * view carrying this listener is clicked.
 */
package app.wallpaper.ui.listener;

import android.view.View;

import app.core.feature.module.wallpaperapi.WallpaperApi;

import com.rs.business.wallpaper.ui.SmartWpFragment;

public class WallpaperShareClickListener implements View.OnClickListener {

    public final SmartWpFragment fragment;

    public WallpaperShareClickListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WallpaperApi.instance.addDesktopShortcut(fragment.getContext());
    }
}
