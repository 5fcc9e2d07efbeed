/*
 * Reports whether external storage is mounted, reusing the last non-empty state for up to five
 * seconds before asking Environment again.
 */
package app.util;

import android.os.Environment;
import android.text.TextUtils;

public class ExternalStorageUtils {

    public static volatile String cachedState;
    public static volatile long lastCheckTime = -1;

    public static boolean isMounted() {
        String state = "";
        if (!TextUtils.isEmpty(cachedState) && System.currentTimeMillis() - lastCheckTime < 5000) {
            state = cachedState;
        } else {
            try {
                // The time is stamped before the read, so if the read throws, this call reports
                // not mounted while an earlier cached state may still be reused for five seconds.
                lastCheckTime = System.currentTimeMillis();
                cachedState = Environment.getExternalStorageState();
                state = cachedState;
            } catch (Throwable ex) {
                // state stays empty, reported as not mounted
            }
        }
        return Environment.MEDIA_MOUNTED.equals(state);
    }

}
