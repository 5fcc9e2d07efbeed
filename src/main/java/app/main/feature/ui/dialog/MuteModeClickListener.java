/*
 * Reuses the sound-mode click with voiceEnabled set to false, so a click stores sound as off and
 * starts the video wallpaper when the service is not already running.
 */
package app.main.feature.ui.dialog;

import android.app.Activity;

import app.core.feature.module.wallpaperapi.model.ImageInfo;

import java.util.List;

/**
 * 视频壁纸声音弹窗的"无声模式": 关闭声音, 服务未运行时设置视频壁纸
 */
public class MuteModeClickListener extends SoundModeClickListener {

    public MuteModeClickListener(boolean alreadyWallpaperService, Activity context, List<ImageInfo> items, boolean changeSmallImage, int position) {
        super(alreadyWallpaperService, context, items, changeSmallImage, position);
        voiceEnabled = false;
    }
}
