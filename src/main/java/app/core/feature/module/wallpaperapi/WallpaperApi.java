/*
 * Contract for wallpaper features: setup, desktop shortcut, wallpaper screens started from a
 * fragment with a request code, voice, image permission requests and cache clearing. Callers reach
 * it through the shared instance field.
 */
package app.core.feature.module.wallpaperapi;

import app.service.ServiceImpl;
import app.service.ServiceManager;
import app.core.feature.module.wallpaperapi.model.ImageInfo;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The implementation class is named here only as a string, which the compiler does not check.
 */
@ServiceImpl("com.rs.business.impl.WallpaperApiImpl")
public interface WallpaperApi {
    /**
     * Looked up once through ServiceManager when the interface is first loaded, and shared by
     * every caller.
     */
    WallpaperApi instance = ServiceManager.getService(WallpaperApi.class);

    void initialize(Context context);

    void addDesktopShortcut(Context context);

    void start(Context context);

    void openHydrogen(Context context, String str);

    void startAutoChangePro(Fragment fragment, int requestCode);

    void startBallsWallpaper(Fragment fragment, String title, List<String> datas, int requestCode);

    void startRollImagesWallpaper(Fragment fragment, List<String> data, int requestCode);

    void setVoiceEnabled(boolean enabled);

    boolean hasDesktopShortcut();

    boolean requestPermission(Activity activity, ImageInfo imageInfo, int requestCode);

    boolean requestPermissions(Activity activity, List<ImageInfo> imageInfos, int requestCode);

    void clearCache(Context context);
}
