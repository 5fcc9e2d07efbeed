/*
 * Static network configuration: fixed endpoint URLs and an app id, each returned only after
 * checking that environment is assigned, plus a lazily built device id. All getters but
 * getDeviceId, plus buildUrl and the init-style methods, throw NullPointerException while
 * environment is null. The device id is resolved once, persisted to preferences and then served
 * from the static cache.
 */
package app.common.business.service.core;

import app.base.common.data.prefs.SpHelper;
import app.image.request.ContextHolder;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.commonsdk.config.FieldManager;
import com.umeng.commonsdk.framework.UMEnvelopeBuild;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.UUID;

public class ApiConfig {
    public static ContextHolder environment;
    public static String deviceIdCache;

    public static String androidId;
    /**
     * Set only after a read of the Android id was attempted, so a denied field or a missing
     * context leaves it false and a later call may try again.
     */
    public static boolean androidIdFetched = false;

    public static String getBaseUrl() {
        // fails while the environment has not been set
        if (environment == null) {
            throw new NullPointerException();
        }
        return "https://api.service.example";
    }

    public static String getPrivacyUrl() {
        if (environment == null) {
            throw new NullPointerException();
        }
        return "https://activity.partner.example/tool/toolPrivacy.html";
    }


    public static String getPrivacyPageUrl() {
        if (environment == null) {
            throw new NullPointerException();
        }
        return "https://activity.partner.example/tool/toolPrivacy.html";
    }

    public static int getAppId() {
        if (environment == null) {
            throw new NullPointerException();
        }
        return 1315;
    }

    /**
     * Tries sources in order, stopping at the first non-empty value: the cached field, the stored
     * preference, the SDK imprint umid, the SDK device id, the Android id, and finally a random
     * UUID with dashes removed (32 hex characters).
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceIdCache)) {
            deviceIdCache = SpHelper.getString("config_device_id");

            if (TextUtils.isEmpty(deviceIdCache)) {
                deviceIdCache = UMEnvelopeBuild.imprintProperty(environment.context, "umid", null);
                if (TextUtils.isEmpty(deviceIdCache))
                    deviceIdCache = DeviceConfig.getDeviceId(environment.context);
                if (TextUtils.isEmpty(deviceIdCache)) {
                    Context context = environment.context;
                    if (!TextUtils.isEmpty(androidId)) {
                        deviceIdCache = androidId;
                    } else {
                        if (!androidIdFetched) {
                            if (FieldManager.allow("header_device_id_android_id") && context != null) {
                                try {
                                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                } finally {
                                    androidIdFetched = true;
                                }
                            }
                        }
                        deviceIdCache = androidId;

                    }


                }
                if (TextUtils.isEmpty(deviceIdCache)) {
                    deviceIdCache = UUID.randomUUID().toString().replace("-", "");
                }


                // Saves whichever source won, so the next process start reads it back at the
                // preference step and gets the same id.
                SpHelper.putString("config_device_id", deviceIdCache);

            }

        }
        return deviceIdCache;
    }

    /**
     * Checks that the environment has been set, like the getters above.
     */
    public static void prepareRequest() {
        init();
    }

    public static void refresh() {
        init();
    }

    public static void getInstance() {
        init();
    }

    public static void init() {
        if (environment == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Plain concatenation with no separator added: a path of "/v1/items" yields the base URL
     * followed directly by "/v1/items", so callers supply the leading slash.
     */
    public static String buildUrl(String path) {
        return getBaseUrl() + path;
    }

}
