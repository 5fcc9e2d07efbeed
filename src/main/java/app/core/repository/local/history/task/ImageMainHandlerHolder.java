/*
 * Keeps one lazily created holder whose Handler posts work to the Android main looper, so tasks
 * can deliver their callbacks on the main thread.
 */
package app.core.repository.local.history.task;

import android.os.Handler;
import android.os.Looper;

public class ImageMainHandlerHolder {

    public static ImageMainHandlerHolder instance;

    public Handler handler;

    public ImageMainHandlerHolder() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static ImageMainHandlerHolder getInstance() {
        // The first call creates the instance, and later calls return that same one.
        if (instance == null) {
            instance = new ImageMainHandlerHolder();
        }
        return instance;
    }
}
