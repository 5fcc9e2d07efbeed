/*
 * Saves the chosen live-wallpaper sound setting in shared preferences on click, then starts the
 * video wallpaper unless the wallpaper service is already running. A subclass changes the value
 * that gets saved by overwriting voiceEnabled in its constructor.
 */
package app.main.feature.ui.dialog;

import android.app.Activity;
import android.view.View;

import app.base.common.data.prefs.SpHelper;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.main.feature.data.utils.WallpaperUtils;

import java.util.List;

/**
 * 视频壁纸声音弹窗的"有声模式": 打开声音, 服务未运行时设置视频壁纸
 */
public class SoundModeClickListener implements View.OnClickListener {
    public final boolean alreadyWallpaperService;
    public final Activity context;
    public final List<ImageInfo> items;
    public final boolean changeSmallImage;
    public final int position;
    /**
     * Value written under live_wallpaper_voice_enable; true by default and set to false by the
     * mute subclass.
     */
    public boolean voiceEnabled = true;

    public SoundModeClickListener(boolean alreadyWallpaperService, Activity context, List<ImageInfo> items, boolean changeSmallImage, int position) {
        this.alreadyWallpaperService = alreadyWallpaperService;
        this.context = context;
        this.items = items;
        this.changeSmallImage = changeSmallImage;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The preference is saved even when the service is already running, so in that case only
        // the sound setting changes.
        SpHelper.putBoolean("live_wallpaper_voice_enable", voiceEnabled);
        if (!alreadyWallpaperService) {
            WallpaperUtils.startVideoWallpaper(context, items, changeSmallImage, position);
        }
    }
}
