package app.wallpaper.ui.listener;

import app.core.common.net.api.ApiCallback;
import app.base.common.data.prefs.SpHelper;

import com.rs.business.wallpaper.ui.SmartWpFragment;

import java.util.List;

/**
 * Loads the image tag list. It caches the list on success and refreshes the source view on
 * failure.
 */
public class WallpaperTagLoadCallback implements ApiCallback {
    public final SmartWpFragment fragment;

    public WallpaperTagLoadCallback(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String message) {
        fragment.updateSourceText();
    }

    @Override
    public void onSuccess(Object data) {

        // data must be a List, or the cast throws ClassCastException.
        List<WallpaperTagBean> tagBeans = (List<WallpaperTagBean>) data;
        // Cached before the fragment uses it, so the saved config matches what is shown.
        SpHelper.putObject("wallpaper_tag_config", tagBeans);
        fragment.applyTagList((List<WallpaperTagBean>) data);
    }
}
