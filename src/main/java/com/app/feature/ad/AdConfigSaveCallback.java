package com.app.feature.ad;

import app.base.common.data.prefs.SpHelper;
import app.core.common.net.api.ApiCallback;

/**
 * Keeps the raw server string under the key that getConfig parses as AdConfig JSON.
 */
public class AdConfigSaveCallback implements ApiCallback<String> {
    public AdConfigSaveCallback(AdConfigManager adConfigManager) {
    }

    @Override
    public void onSuccess(String data) {
        SpHelper.putString2("csj_ad_config", data);
    }

    @Override
    public void onFail(int code, String message) {
    }
}
