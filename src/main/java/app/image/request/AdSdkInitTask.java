/*
 * Initialises and starts the ad SDK from the shared AdConfigManager's config, but only when that
 * config exists and is enabled. The manager's configLoaded flag guards against repeat runs.
 */
package app.image.request;

import com.app.feature.ad.AdConfig;
import com.app.feature.ad.AdConfigManager;
import com.app.feature.ad.AdSdkInitCallback;
import app.util.AppUtils;
import app.core.common.util.BuildConfig;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norvanor.tools.config.App;

public class AdSdkInitTask implements Runnable {
    public AdSdkInitTask(App app) {}

    @Override
    public void run() {
        final AdConfigManager adConfigManager = AdConfigManager.getInstance();
        if (!adConfigManager.configLoaded) {
            AdConfig config = adConfigManager.getConfig();
            // With no config or a disabled one nothing happens and configLoaded stays false, so a
            // later run tries again.
            if (config != null && config.enable) {
                adConfigManager.configLoaded = TTAdSdk.init(AppUtils.appContext,
                        new TTAdConfig.Builder()
                                .appId(config.appId)
                                .useTextureView(true) //使用TextureView控件播放视频
                                .appName(config.appName)
                                .titleBarTheme(1)
                                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                .debug(BuildConfig.DEBUG)
                                .directDownloadNetworkType(4)
                                .supportMultiProcess(false) //是否支持多进程，true支持
                                .build());
                // Starting reports back through a callback that holds the same manager.
                TTAdSdk.start(new AdSdkInitCallback(adConfigManager));
                // Set true after start, so any later run skips the whole block.
                adConfigManager.configLoaded = true;
            }
        }
    }


}
