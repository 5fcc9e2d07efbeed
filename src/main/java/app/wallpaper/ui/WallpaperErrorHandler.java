/*
 * Error consumer for the wallpaper Single: prints the throwable and, if a callback was given,
 * reports code -1 with a fixed failure message.
 */
package app.wallpaper.ui;

import app.core.common.net.api.ApiCallback;
import io.reactivex.functions.Consumer;

public class WallpaperErrorHandler implements Consumer {
    public final ApiCallback callback;

    public WallpaperErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object e) throws Exception {
        ((Throwable) e).printStackTrace();
        final ApiCallback temp = callback;
        if (temp != null) {
            temp.onError(-1, "壁纸设置失败");
        }
    }
}
