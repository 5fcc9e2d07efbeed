/*
 * Receives the result of loading video tags. On success the list is cached in preferences and
 * handed to the fragment; on failure the fragment's source view is refreshed.
 */
package app.wallpaper.ui.listener;


import com.rs.business.wallpaper.ui.SmartVideoWpFragment;

import java.util.List;
import app.wallpaper.common.data.callback.DataCallback;
import app.core.foundation.storage.prefs.SpUtils;

public class VideoTagLoadCallback implements DataCallback {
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

        // The cast only checks that data is a List; element types are not verified here.
        List<WallpaperTagBean> tagBeans = (List<WallpaperTagBean>) data;
        SpUtils.putObject("video_wallpaper_tag_config", tagBeans);
        SmartVideoWpFragment.onTagListLoaded(fragment, (List<WallpaperTagBean>) data);
    }
}
