package app.hydrogen.callbacks;

import app.core.common.net.api.ApiCallback;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;

public class StringResultCallback implements ApiCallback {
    public final HydrogenActivity activity;

    public StringResultCallback(HydrogenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        // The value must be a String file path. Any other type throws here.
        String file = (String) value;
        ViewImageUtils.setWallpaperFromFile(activity, file);
    }

    /**
     * Errors are ignored, and no wallpaper is set.
     */
    @Override
    public void onError(String message) {
        //do nothing
    }
}
