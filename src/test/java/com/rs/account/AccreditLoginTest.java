package com.rs.account;

import static com.rs.account.AccountSteps.accounts;
import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.idleUntil;
import static com.rs.account.AccountSteps.next;
import static com.rs.account.AccountSteps.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.app.account.api.AccountApi;
import com.norvanor.tools.entrance.MainActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServerRule;

/** Another app opens the authorise page with its app_id; OK hands it a code that logs it in as this user. */
@RunWith(RobolectricTestRunner.class)
public class AccreditLoginTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void deepLinkAuthorisesAndBroadcastsTheCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(appServer.server, main, "13800002001", "secret12");
        // the login page of the app asking (here the same app) waits for the code
        AccountApi.INSTANCE.openAccountPage(main);
        RegisterLoginActivity asking = next(main, RegisterLoginActivity.class);

        // the other app's link: the page is exported, the app id comes in the data uri
        ComponentName page = new ComponentName(main, AccreditLoginActivity.class);
        assertTrue(main.getPackageManager().getActivityInfo(page, 0).exported);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://accredit?app_id=1001")).setComponent(page);
        AccreditLoginActivity accredit = Robolectric.buildActivity(AccreditLoginActivity.class, link).setup().get();
        accredit.okButton.performClick();
        idleUntil(accredit::isFinishing);

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals("accredit_login", result.getAction());
        assertFalse(result.getStringExtra("code").isEmpty());
        // the asking page logs in with the code (accreditLogin), which is then used up
        awaitToast("登录成功");
        assertTrue(asking.isFinishing());
        assertTrue(accounts(appServer.server).accreditCodes.isEmpty());
    }
}
