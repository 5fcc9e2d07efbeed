/*
 * Sends startup to the main screen if the privacy flag file exists, or to the consent page if not,
 * then closes itself.
 */
package com.norvanor.tools.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.sdk.core.privacy.controller.PrivacyController;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;
import com.rs.business.abs.privacy.view.PrivacyActivity;
import com.norvanor.tools.entrance.MainActivity;

public class SplashActivity extends BaseActivityWithoutPresenter {

    @Override
    public int getLayoutId() {
        // No layout resource is given, because this page only redirects.
        return 0;
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Without the privacy agreement the consent shows first; agreeing starts this page again
        startActivity(new Intent(this, PrivacyController.flagFile.exists() ? MainActivity.class : PrivacyActivity.class));
        // Finishing keeps the splash out of the back stack, so Back never returns to it.
        finish();
    }
}
