package com.norvanor.tools.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;


import app.base.app.resources.ViewIds;

import com.norvanor.tools.config.App;
import com.norvanor.tools.config.TestApp;
import com.norvanor.tools.entrance.MainActivity;
import com.rs.business.abs.privacy.view.PrivacyActivity;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A first start shows the privacy consent; disagreeing leaves, agreeing writes the flag and goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.FirstStartApp.class)
public class PrivacyConsentTest {

    /** App in a new process, with no agreement yet (host set-up, see TestApp). */
    public static class FirstStartApp extends App {
        @Override
        public void onCreate() {
            TestApp.newProcess();
            super.onCreate();
        }
    }

    /** Starts the launcher and, as it asks, the consent page; returns the consent dialog. */
    private static Dialog startToConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(PrivacyActivity.class, next).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.findViewById(ViewIds.privacy_text)).getText().toString().contains("《隐私政策》"));
        return consent;
    }

    @Test
    public void consentComesFirstDisagreeLeavesAgreeGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        File flag = new File(app.getFilesDir(), "privacy_agreement_agreed");

        // disagree: the process ends (System.exit is stopped here, host set-up) and nothing is written
        Dialog consent = startToConsent();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.findViewById(ViewIds.disagreeButton).performClick();
            fail("disagreeing did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertFalse(flag.exists());

        // agree: the flag is written and the launcher starts again, which now goes straight on
        startToConsent().findViewById(ViewIds.agreeButton).performClick();
        assertTrue(flag.exists());
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
