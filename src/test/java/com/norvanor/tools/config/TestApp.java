package com.norvanor.tools.config;

import java.io.File;
import java.io.IOException;

/**
 * Host set-up: Robolectric runs this in place of App (the manifest's application with the prefix Test), so the
 * tests start as a user who has agreed to the privacy terms (the agreement flag file is there before App starts).
 * The consent test (PrivacyConsentTest) runs App itself.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            new File(getFilesDir(), "privacy_agreement_agreed").createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
