/*
 * Receives the result code from WallpaperApplyFunction on the main thread and turns it into a
 * callback outcome.
 */
package app.wallpaper.ui;

import app.core.common.net.api.ApiCallback;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class WallpaperSuccessHandler implements Consumer {
    public final long startTime;
    public final ApiCallback callback;

    public WallpaperSuccessHandler(long startTime, ApiCallback callback) {
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void accept(final Object r) throws Exception {
        Integer result = (Integer) r;
        long endTime = System.currentTimeMillis();

        // A null callback drops the result, and the WallpaperMarker event is posted only when a
        // callback is present and the code is 200.
        if (result != null && callback != null) {
            if (result == 200) {
                callback.onSuccess(null);
                EventBus.getDefault().post(new WallpaperMarker());
            } else {
                callback.onError(-1, "壁纸设置失败");
            }
        }
    }
}
