/*
 * Opens MMKV stores as SharedPreferences; if opening fails, MMKV is initialized under the app's
 * files directory and the open is retried once.
 */
package app.base.common.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.store.naming.StoreNames;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;

public class MmkvHelper {

    public static HashSet<String> specialNames = new HashSet<>();
    static {
        specialNames.add("WebViewChromiumPrefs");
        specialNames.add("sp_ad_download_event");
        specialNames.add("pangle_com.byted.live.lite_CLIENT_EXPERIMENT_CACHE_TAG");
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        name = StoreNames.resolve("", name);
        try {
            return MMKV.mmkvWithID(name, 2, "");
        } catch (Throwable throwable) {
            // MMKV尚未初始化时先初始化再重试
            init(context);
            // A second failure is not caught and reaches the caller.
            return MMKV.mmkvWithID(name, 2, "");
        }
    }

    public static void init(Context context) {
        // The storage root comes from the application context, whatever kind of context was passed
        // in.
        MMKV.initialize(context, context.getApplicationContext().getFilesDir().getAbsolutePath() + "");
    }
}
