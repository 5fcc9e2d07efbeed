/*
 * Keeps per-key timestamps in the private preferences file "sp_only" and uses them for two checks:
 * running an action at most once per seven days, and telling whether a key was last marked on a
 * different day.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public final class ThrottleHelper {
    public static final SharedPreferences prefs;

    static {
        // AppUtils.context must be set before this class is first used, or class
        // initialisation fails.
        prefs = AppUtils.context.getSharedPreferences("sp_only", Context.MODE_PRIVATE);
    }

    // 距上次记录不足 7 天时跳过 mainAction，改为执行 onThrottled
    public static final void throttleWeekly(String key, Function0<Unit> mainAction, Function0<Unit> onThrottled) {
        // 604800000 ms is 7 × 24 × 3600 × 1000, which is seven days. A stored time in the future
        // makes the difference negative, so it also counts as too recent.
        if (prefs.contains(key) && System.currentTimeMillis() - prefs.getLong(key, 0L) < 604800000) {
            if (onThrottled != null) {
                onThrottled.invoke();
                return;
            }
            return;
        }
        // The time is saved before mainAction runs, so an action that throws still starts a new
        // seven-day window.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, System.currentTimeMillis());
        edit.apply();
        mainAction.invoke();
    }

    public static final void markTimestamp(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, System.currentTimeMillis());
        edit.apply();
    }

    public static final boolean isNotToday(String key) {
        return !prefs.contains(key) || !DateUtils.isToday(prefs.getLong(key, 0L));
    }
}
