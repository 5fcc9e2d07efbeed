package com.norvanor.tools.config;

import android.app.Application;

import app.base.common.data.prefs.SpHelper;
import app.core.common.util.BuildConfig;
import app.core.data.store.local.db.DaoProvider;
import app.image.request.DatabaseUpgradeCallback;
import app.image.request.ErrorPrinter;
import app.util.ActivityTracker;
import app.util.AppUtils;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: the one-time set-up that the rest of the code reads.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.context = this;
        SpHelper.init(this);
        ActivityTracker.register(this);
        DaoProvider.upgradeCallbacks.add(new DatabaseUpgradeCallback(this));
        DaoProvider.init(this, 1, BuildConfig.DEBUG);
        // RxJava中未处理的错误只打印，不让进程崩溃
        RxJavaPlugins.setErrorHandler(new ErrorPrinter(this));
    }
}
