package com.norvanor.tools.config;

import app.base.common.data.prefs.SpHelper;
import app.common.base.core.api.ApiClient;
import app.lib.account.AccountManager;
import app.sdk.core.privacy.controller.PrivacyController;
import app.util.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Host set-up: Robolectric runs this in place of App (the manifest's application with the prefix Test), so the
 * tests start as a user who has agreed to the privacy terms (the agreement flag file is there before App starts).
 * The consent test (PrivacyConsentTest) runs App without the flag.
 */
public class TestApp extends App {

    /**
     * Robolectric keeps the app's static state from one test to the next in a JVM; a real start is a new process:
     * the stored settings, the privacy controller's once-per-process set-up, the account state and the last toast
     * start afresh.
     */
    public static void newProcess() {
        SpHelper.prefs = null;
        PrivacyController.context = null;
        AccountManager.instance = null;
        ApiClient.commonHeaders.clear();
        ToastUtil.toast = null;
    }

    @Override
    public void onCreate() {
        newProcess();
        try {
            new File(getFilesDir(), "privacy_agreement_agreed").createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
