/*
 * Lazily creates one shared holder whose Handler is bound to the Android main looper, so tasks can
 * post callbacks to the main thread.
 */
package app.core.repository.local.history.task;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerHolder {

    public static MainHandlerHolder instance;

    public Handler handler;

    public MainHandlerHolder() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * After the first call, every caller gets the same holder and Handler.
     */
    public static MainHandlerHolder getInstance() {
        if (instance == null) {
            instance = new MainHandlerHolder();
        }
        return instance;
    }
}
