/*
 * Keeps a folder, image paths, a fragment and a request code until the callback succeeds. It then
 * saves the ball images and starts BallsWallpaperService through WallpaperUtils.
 */
package shared.module.business.wallpaper.action;

import androidx.fragment.app.Fragment;

import com.rs.business.wallpaper.live.diy.BallsWallpaperService;

import app.core.common.net.api.ApiCallback;
import app.main.feature.data.utils.WallpaperUtils;

import java.util.List;

/**
 * 动态壁纸权限确认后: 保存背景和贴图, 打开"球球"动态壁纸设置
 */
public class StartBallsWallpaperAction implements ApiCallback<Boolean> {
    public final String folder;
    public final List<String> imagePaths;
    public final Fragment fragment;
    public final int requestCode;

    public StartBallsWallpaperAction(String folder, List<String> imagePaths, Fragment fragment, int requestCode) {
        this.folder = folder;
        this.imagePaths = imagePaths;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Boolean granted) {
        // Saving runs first, so the images are stored before the wallpaper service is started from
        // the fragment.
        WallpaperUtils.saveBallImages(folder, imagePaths);
        WallpaperUtils.startWallpaperService(fragment, BallsWallpaperService.class, requestCode);
    }
}
