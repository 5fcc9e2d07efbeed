package app.wallpaper.ui;

import app.base.common.service.callback.ResultCallback;
import app.rx.core.functions.ThrowingConsumer;

public class WallpaperErrorHandler implements ThrowingConsumer {
    public final ResultCallback callback;

    public WallpaperErrorHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object e) throws Exception {
        ((Throwable) e).printStackTrace();
        // Any failure from the apply chain becomes error -1 with the fixed failure message. A null
        // callback is skipped.
        final ResultCallback temp = callback;
        if (temp != null) {
            temp.onError(-1, "壁纸设置失败");
        }
    }
}
