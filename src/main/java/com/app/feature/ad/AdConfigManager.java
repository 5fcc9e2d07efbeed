/*
 * Lazily created singleton, using double-checked locking on a volatile field, that holds the ad
 * config and decides whether today's ads are skipped. Its app foreground and background hooks do
 * nothing.
 */
package com.app.feature.ad;

import app.common.business.base.examine.ExamineState;

import app.util.ActivityTracker.AppStateListener;
import app.util.ThrottleHelper;
import shared.module.foundation.storage.prefs.PrefsUtil;

public class AdConfigManager implements AppStateListener {
    public volatile static AdConfigManager instance;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 服务器数据落地到了本地
     */
    public AdConfig config;
    public boolean configLoaded;

    /**
     * Caches the first lookup in config: the stored csj_ad_config object, otherwise a fresh
     * AdConfig with defaults, so it never returns null. Once config is cached, later saves to that
     * key are not seen.
     */
    public AdConfig getConfig() {
        if (config == null) {
            config = PrefsUtil.getObject("csj_ad_config", AdConfig.class);
        }
        if (config == null) {
            config = new AdConfig();
        }
        return config;
    }

    public boolean shouldSkipTodayAd() {
        if (ExamineState.examinePassed) return false;
        return !ThrottleHelper.isNotToday("skip_today_ad");
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {

    }
}
