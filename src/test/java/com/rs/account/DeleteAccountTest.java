/*
 * Registers a user, deletes the account from the mine tab with phone and password, confirms in the
 * dialog, then tries the same credentials on the login page. The checks cover both the page state
 * and the local login flag, before and after the second attempt.
 */
package com.rs.account;

import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.next;
import static com.rs.account.AccountSteps.register;
import static com.rs.account.AccountSteps.tapText;
import static com.rs.account.AccountSteps.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.app.account.api.AccountApi;
import com.norvanor.tools.entrance.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServerRule;

/**
 * Deleting the account from the mine tab's row (phone, password, confirm) signs out, and the account can no
 * longer log in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void deletedAccountCannotLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(appServer.server, main, "13800004001", "secret12");
        // Child 1 of the bottom tab bar is the mine tab that holds the delete row.
        main.bottomTabLayout.getChildAt(1).performClick();
        View row = main.findViewById(R.id.mine_delete_account);
        row.performClick();
        DeleteAccountActivity page = next(main, DeleteAccountActivity.class);
        type(page, R.id.phoneInputView, "13800004001");
        type(page, R.id.passwordInputView, "secret12");
        page.findViewById(R.id.deleteAccountView).performClick();
        // The confirm button lives in the latest dialog's window, not the page, so the text search
        // starts at that decor view; the assertion fails if no matching view took the click.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        awaitToast("账号已注销");
        assertTrue(page.isFinishing());
        assertFalse(AccountApi.INSTANCE.isLogin());

        // signed out, the row opens the login page
        row.performClick();
        // The same row view, tapped while signed out, now starts the login page instead of the
        // delete page; the login tap below is refused with a toast.
        RegisterLoginActivity login = next(main, RegisterLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.protocolAgreed)).setChecked(true);
        type(login, R.id.phoneInputView, "13800004001");
        type(login, R.id.passwordInputView, "secret12");
        login.findViewById(R.id.registerView).performClick();
        awaitToast("账号不存在");
        assertFalse(AccountApi.INSTANCE.isLogin());
    }
}
