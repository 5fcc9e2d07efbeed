/*
 * Keeps image paths, a fragment and a request code until the callback succeeds. It then stores the
 * images and starts RollImagesWallpaperService through WallpaperUtils.
 */
package shared.module.business.wallpaper.action;

import androidx.fragment.app.Fragment;

import com.rs.business.wallpaper.live.diy.RollImagesWallpaperService;

import app.core.common.net.api.ApiCallback;
import app.main.feature.data.utils.WallpaperUtils;

import java.util.List;

/**
 * 动态壁纸权限确认后: 保存图片, 打开滚动图片动态壁纸设置
 */
public class StartRollImagesWallpaperAction implements ApiCallback<Boolean> {
    public final List<String> imagePaths;
    public final Fragment fragment;
    public final int requestCode;

    public StartRollImagesWallpaperAction(List<String> imagePaths, Fragment fragment, int requestCode) {
        this.imagePaths = imagePaths;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Boolean granted) {
        // The images are stored before the service is started, the same order the balls action
        // uses.
        WallpaperUtils.saveRollImages(imagePaths);
        WallpaperUtils.startWallpaperService(fragment, RollImagesWallpaperService.class, requestCode);
    }
}
