package com.norvanor.tools.config;

import android.app.Application;

import app.base.common.data.prefs.SpHelper;
import app.util.ActivityTracker;
import app.util.AppUtils;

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
    }
}
