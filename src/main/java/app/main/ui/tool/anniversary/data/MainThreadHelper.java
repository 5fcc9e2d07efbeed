/*
 * Lazily created shared holder of a Handler on the main looper, which the database tasks use to
 * post callbacks back to the UI thread.
 */
package app.main.ui.tool.anniversary.data;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {

    public static MainThreadHelper instance;

    public static MainThreadHelper getInstance() {
        if (instance == null) {
            instance = new MainThreadHelper();
        }
        return instance;
    }

    public Handler mainThread;

    public MainThreadHelper() {
        mainThread = new Handler(Looper.getMainLooper());
    }
}
