package app.wallpaper.ui.listener;

import app.core.common.net.api.ApiCallback;
import app.base.common.data.prefs.SpHelper;

import com.rs.business.wallpaper.ui.SmartVideoWpFragment;

import java.util.List;

/**
 * Loads the video tag list. It caches the list on success and refreshes the source view on
 * failure.
 */
public class VideoTagLoadCallback implements ApiCallback {
    public final SmartVideoWpFragment fragment;

    public VideoTagLoadCallback(SmartVideoWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String message) {
        SmartVideoWpFragment.refreshSourceView(fragment);
    }

    @Override
    public void onSuccess(Object data) {

        // data must be a List, or the cast throws ClassCastException.
        List<WallpaperTagBean> tagBeans = (List<WallpaperTagBean>) data;
        // Cached before the fragment uses it, so the saved config matches what is shown.
        SpHelper.putObject("video_wallpaper_tag_config", tagBeans);
        SmartVideoWpFragment.onTagListLoaded(fragment, (List<WallpaperTagBean>) data);
    }
}
