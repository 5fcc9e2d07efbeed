/*
 * Reacts to ad SDK initialization: success does nothing, while a failure sends its message to
 * ReportUtils under the ad_init event.
 */
package com.app.feature.ad;

import com.core.framework.base.tools.stats.ReportUtils;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK初始化回调
 */
public class AdSdkInitCallback implements TTAdSdk.Callback {
    public AdSdkInitCallback(AdConfigManager adConfigManager) { }

    @Override
    public void success() { }

    @Override
    public void fail(int code, String msg) {
        ReportUtils.report("ad_init", msg);
    }
}
