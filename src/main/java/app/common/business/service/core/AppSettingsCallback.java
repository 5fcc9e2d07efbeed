package app.common.business.service.core;

import app.common.business.service.api.ResponseCallback;
import app.common.util.data.json.JsonUtils;
import app.common.util.data.store.PreferenceUtils;
import app.util.AppUtils;

import com.rs.business.abs.settings.BaseSettings;

public final class AppSettingsCallback implements ResponseCallback {

    public AppSettingsCallback() {
    }

    /**
     * Failures are ignored. Both settings and initialized keep their previous values.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(Object o) {
        BaseSettings setting = (BaseSettings) o;
        try {
            if (setting != null) {
                AppSettingsHolder.settings = setting;
                // If saving throws, initialized is not set, though settings has already been
                // replaced.
                PreferenceUtils.getSharedPreferences(AppUtils.appContext, "app_settings").edit().putString("cache_app_settings", JsonUtils.toJson(setting)).apply();
            }
            // This is set even for a null setting, so it means a response arrived, not that
            // settings exist.
            AppSettingsHolder.initialized.set(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }
}
