/*
 * Callback run once the live-wallpaper permission prompt is confirmed. It saves the video items
 * and then starts the video wallpaper service at the given position. The granted value passed in
 * is not checked, so both steps run on each success call.
 */
package app.main.feature.ui.dialog;

import android.app.Activity;

import com.rs.business.wallpaper.video.service.VideoWallpaperService;

import app.core.common.net.api.ApiCallback;
import app.core.feature.module.wallpaperapi.model.ImageInfo;
import app.main.feature.data.utils.WallpaperUtils;

import java.util.List;

/**
 * MIUI动态壁纸权限确认后: 保存视频并打开视频壁纸设置
 */
public class VideoWallpaperPermissionListener implements ApiCallback<Boolean> {
    public final boolean changeSmallImage;
    public final List<ImageInfo> items;
    public final Activity context;
    public final int position;

    public VideoWallpaperPermissionListener(boolean changeSmallImage, List<ImageInfo> items, Activity context, int position) {
        this.changeSmallImage = changeSmallImage;
        this.items = items;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onSuccess(Boolean granted) {
        // The items are stored before the service starts, with changeSmallImage passed through
        // unchanged.
        WallpaperUtils.saveVideoItems(changeSmallImage, items);
        WallpaperUtils.startWallpaperService(context, VideoWallpaperService.class, position);
    }
}
