/*
 * Stores a successful response string under csj_ad_config, the key AdConfigManager.getConfig
 * reads; failures are ignored.
 */
package com.app.feature.ad;

import common.core.data.remote.callback.ResultCallback;
import shared.module.foundation.storage.prefs.PrefsUtil;

public class AdConfigSaveCallback implements ResultCallback<String> {
    public AdConfigSaveCallback(AdConfigManager adConfigManager) {
    }

    @Override
    public void onSuccess(String data) {
        PrefsUtil.putString("csj_ad_config", data);
    }

    @Override
    public void onFail(int code, String message) {
    }
}
