/*
 * Stand-in for the Pangle (CSJ) ad SDK's entry point (com.bytedance.sdk.openadsdk, served only from ByteDance's
 * own repository, not Maven Central). Ads are not rebuilt: init accepts the config, start reports success to its
 * callback, and loads made after a successful start deliver plain stand-in ads to the app's listeners (see
 * TTAdNative). Nothing is contacted. Only the members the app calls, plus the test-only switch below.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TTAdSdk {

    /** Result of TTAdSdk.start, on the main thread. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * TEST ONLY: while non-null, every ad load fails with onError(-1, testLoadError) and delivers no ad, so the
     * app's "no ad" path runs. App code never sets it; a test that sets it clears it again.
     */
    public static volatile String testLoadError;

    /** Code ids of the full-screen and reward ads shown so far, in order (a test reads it; nothing else). */
    public static final List<String> shownCodeIds = Collections.synchronizedList(new ArrayList<String>());

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static TTAdConfig config;
    private static boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Keeps the config; false when it names no app id. */
    public static boolean init(Context context, TTAdConfig adConfig) {
        if (adConfig == null || TextUtils.isEmpty(adConfig.appId)) {
            return false;
        }
        config = adConfig;
        return true;
    }

    /** Starts the SDK set up by init; the callback hears the result on the main thread. */
    public static void start(final Callback callback) {
        started = config != null;
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    callback.success();
                } else {
                    callback.fail(-1, "TTAdSdk.init was not called with an app id");
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Why a load of this slot fails now, or null when it delivers an ad. */
    static String loadError(AdSlot slot) {
        if (testLoadError != null) {
            return testLoadError;
        }
        if (!started) {
            return "TTAdSdk.start was not called";
        }
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return "no ad code id";
        }
        return null;
    }
}
