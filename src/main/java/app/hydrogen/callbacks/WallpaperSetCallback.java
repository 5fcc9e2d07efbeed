/*
 * Completes a set-wallpaper request. In both cases a short toast is shown and the loading
 * indicator is dismissed. On success, moveTaskToBack(true) also sends the whole task to the
 * background instead of finishing the activity.
 */
package app.hydrogen.callbacks;

import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

public class WallpaperSetCallback implements ApiCallback {

    public final HydrogenActivity activity;

    public WallpaperSetCallback(HydrogenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        AppUtils.showShortToast(message);
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object value) {
        AppUtils.showShortToast("设置壁纸完成");
        activity.dismissLoading();

        // move task to back
        activity.moveTaskToBack(true);
    }
}
