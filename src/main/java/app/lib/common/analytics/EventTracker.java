/*
 * Sends a named analytics event and its parameter map to MobclickAgent, prefixing the name with
 * logPrefix: prefix "app_" and event "open" report "app_open". appContext and logPrefix are shared
 * static state that must be set before track, which throws UninitializedPropertyAccessException if
 * either is null. When CachedState.cachedFlag is set, track also prints the map with DebugPrinter.
 */
package app.lib.common.analytics;

import app.lib.common.data.debug.DebugPrinter;
import app.util.CachedState;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class EventTracker {
    public static Context appContext;
    public static String logPrefix;

    public static final void track(String eventName, Map<String, ?> map) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Context context = appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
        String str = logPrefix;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logPrefix");
            throw null;
        }
        MobclickAgent.onEventObject(context, Intrinsics.stringPlus(str, (Object) eventName), (Map) map);
        if (CachedState.cachedFlag) {
            DebugPrinter.print(map);
        }
    }
}
