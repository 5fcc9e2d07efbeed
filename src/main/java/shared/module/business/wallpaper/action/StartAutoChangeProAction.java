/*
 * Holds a fragment and a request code until the callback succeeds. It then passes both, with the
 * AutoChangeProWallpaperService class, to WallpaperUtils.startWallpaperService.
 */
package shared.module.business.wallpaper.action;

import androidx.fragment.app.Fragment;

import com.rs.business.wallpaper.live.AutoChangeProWallpaperService;

import app.core.common.net.api.ApiCallback;
import app.main.feature.data.utils.WallpaperUtils;

/**
 * 动态壁纸权限确认后: 打开"自动换壁纸Pro"动态壁纸设置
 */
public class StartAutoChangeProAction implements ApiCallback<Boolean> {
    public final Fragment fragment;
    public final int requestCode;

    public StartAutoChangeProAction(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Boolean granted) {
        WallpaperUtils.startWallpaperService(fragment, AutoChangeProWallpaperService.class, requestCode);
    }
}
