package com.norvanor.tools.config;

import android.app.Application;

import app.base.app.resources.ChannelConfig;
import app.base.common.data.prefs.SpHelper;
import app.common.base.core.api.ApiClient;
import app.common.base.core.api.ApiSigner;
import app.common.business.service.core.ApiConfig;
import app.common.business.service.core.AppSettingsHolder;
import app.core.common.util.BuildConfig;
import app.core.data.store.local.db.DaoProvider;
import app.image.request.ContextHolder;
import app.image.request.DatabaseUpgradeCallback;
import app.image.request.ErrorPrinter;
import app.lib.common.analytics.EventTracker;
import app.util.ActivityTracker;
import app.util.AppUtils;

import com.umeng.commonsdk.UMConfigure;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: the one-time set-up that the rest of the code reads.
 * Left to later work: the ad SDK (AdSdkInitTask), the account callbacks (AccountCallbackImpl), the video
 * player licence (LiveLicenceListener) and the privacy consent (PrivacyController, PrivacyActivity).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.context = this;
        SpHelper.init(this);
        ActivityTracker.register(this);
        ChannelConfig.appContext = this;
        String channel = ChannelConfig.getInstance().getChannel();
        // Event names are sent as the code writes them
        EventTracker.appContext = this;
        EventTracker.logPrefix = "";
        // The app key is read from the manifest, as the SDK does when none is passed
        UMConfigure.init(this, null, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Defaults until the server's settings arrive
        AppSettingsHolder.settings = new AppSettings();
        ApiConfig.environment = new ContextHolder(this);
        // The code holds no RSA public key; the secret and sign field are ApiSigner's own
        ApiClient.init(ApiSigner.rsaPublicKey, ApiSigner.apiSecret, ApiSigner.signField);
        DaoProvider.upgradeCallbacks.add(new DatabaseUpgradeCallback(this));
        DaoProvider.init(this, 1, BuildConfig.DEBUG);
        // Errors RxJava cannot deliver are printed instead of ending the process
        RxJavaPlugins.setErrorHandler(new ErrorPrinter(this));
    }
}
