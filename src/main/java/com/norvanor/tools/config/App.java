package com.norvanor.tools.config;

import android.app.Application;

import app.base.app.resources.ChannelConfig;
import app.base.common.data.json.JsonHelper;
import app.base.common.data.prefs.SpHelper;
import app.common.base.core.api.ApiClient;
import app.common.base.core.api.ApiSigner;
import app.common.business.service.core.ApiConfig;
import app.common.business.service.core.AppSettingsHolder;
import app.core.common.net.api.ApiCallback;
import app.core.common.util.BuildConfig;
import app.core.data.store.local.db.DaoProvider;
import app.data.config.loader.OnlineConfigLoader;
import app.image.request.AccountCallbackImpl;
import app.image.request.AdSdkInitTask;
import app.image.request.ContextHolder;
import app.image.request.DatabaseUpgradeCallback;
import app.image.request.ErrorPrinter;
import app.image.request.LiveLicenceListener;
import app.lib.common.analytics.EventTracker;
import app.sdk.core.privacy.controller.PrivacyController;
import app.util.ActivityTracker;
import app.util.AppUtils;
import base.app.feature.media.collect.store.CollectImageManager;
import base.app.feature.media.collect.store.VideoCollectionManager;

import com.app.account.api.AccountApi;
import com.app.feature.ad.AdConfigManager;
import com.app.feature.ad.AdConfigSaveCallback;
import com.norvanor.tools.splash.SplashActivity;
import com.app.module.image.upload.ImageService;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.commonsdk.UMConfigure;

import androidx.appcompat.app.AppCompatDelegate;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: the one-time set-up that the rest of the code reads.
 * The privacy consent (PrivacyController) comes first: until its agreement flag file exists, the analytics and ad
 * SDKs are not set up and the launcher shows PrivacyActivity (in its own process, the controller's privacy process).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.context = this;
        AppUtils.appContext = this;
        SpHelper.init(this);
        ActivityTracker.register(this);
        ChannelConfig.appContext = this;
        String channel = ChannelConfig.getInstance().getChannel();
        PrivacyController.INSTANCE.init(this, new PrivacyController.Config(getPackageName(), getPackageName() + ":privacy", SplashActivity.class));
        boolean agreed = PrivacyController.flagFile.exists();
        // Event names are sent as the code writes them
        EventTracker.appContext = this;
        EventTracker.logPrefix = "";
        // The app key is read from the manifest, as the SDK does when none is passed
        if (agreed) {
            UMConfigure.init(this, null, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        // Defaults until the server's settings arrive
        AppSettingsHolder.settings = new AppSettings();
        ApiConfig.environment = new ContextHolder(this);
        // The code holds no RSA public key; the secret and sign field are ApiSigner's own
        ApiClient.init(ApiSigner.rsaPublicKey, ApiSigner.apiSecret, ApiSigner.signField);
        DaoProvider.upgradeCallbacks.add(new DatabaseUpgradeCallback(this));
        DaoProvider.init(this, 1, BuildConfig.DEBUG);
        // Errors RxJava cannot deliver are printed instead of ending the process
        RxJavaPlugins.setErrorHandler(new ErrorPrinter(this));
        // The night mode chosen on the mine tab
        if (SpHelper.has("night_mode")) {
            AppCompatDelegate.setDefaultNightMode(SpHelper.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        }
        // The ad SDK starts with the ad config kept from the last start; the server's current one is kept for the next
        if (agreed) {
            new AdSdkInitTask(this).run();
        }
        OnlineConfigLoader.loadString("csj_ad_config", new AdConfigSaveCallback(AdConfigManager.getInstance()));
        // The video upload service (its token url, extra params and cookie) comes with the remote config
        OnlineConfigLoader.loadString("video_upload_config", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ImageService.getInstance().config = JsonHelper.fromJson(data, ImageService.UploadConfig.class);
            }
        });
        // The player licence: the code holds no licence url or key, so the licence check refuses
        TXLiveBase.setListener(new LiveLicenceListener(this));
        TXLiveBase.getInstance().setLicence(this, "", "");
        // The account module calls back into the host
        AccountApi.INSTANCE.setAccountCallback(new AccountCallbackImpl(this));
        // The collection stores follow the account from the start: a login brings the user's cloud collection back
        CollectImageManager.getInstance();
        VideoCollectionManager.getInstance();
    }
}
