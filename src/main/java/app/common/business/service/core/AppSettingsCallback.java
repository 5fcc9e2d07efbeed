/*
 * Stores a non-null BaseSettings response in AppSettingsHolder and caches it as JSON in the
 * app_settings preferences; failures are ignored.
 */
package app.common.business.service.core;

import app.base.common.data.json.JsonHelper;
import app.base.common.data.prefs.MmkvHelper;
import app.util.AppUtils;

import com.rs.business.abs.settings.BaseSettings;
import app.common.business.service.api.ResponseCallback;

public final class AppSettingsCallback implements ResponseCallback {

    public AppSettingsCallback() {
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(Object o) {
        // The cast is outside the try, so a wrong payload type throws.
        BaseSettings setting = (BaseSettings) o;
        try {
            if (setting != null) {
                AppSettingsHolder.settings = setting;
                MmkvHelper.getSharedPreferences(AppUtils.context, "app_settings").edit().putString("cache_app_settings", JsonHelper.toJson(setting)).apply();
            }
            // Set even for a null payload, so the flag means a response arrived, not that settings
            // exist.
            AppSettingsHolder.initialized.set(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }
}
