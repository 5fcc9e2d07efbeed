/*
 * Receives the result of loading image wallpaper tags. On success the list is cached under the
 * tag-config key and passed to applyTagList; on failure the fragment's source text is refreshed.
 */
package app.wallpaper.ui.listener;


import com.rs.business.wallpaper.ui.SmartWpFragment;

import java.util.List;
import app.wallpaper.common.data.callback.DataCallback;
import app.core.foundation.storage.prefs.SpUtils;

public class WallpaperTagLoadCallback implements DataCallback {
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

        // The cast checks only that data is a List, not its elements.
        List<WallpaperTagBean> tagBeans = (List<WallpaperTagBean>) data;
        SpUtils.putObject("wallpaper_tag_config", tagBeans);
        fragment.applyTagList((List<WallpaperTagBean>) data);
    }
}
