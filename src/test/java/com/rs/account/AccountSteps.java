package com.rs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.util.ToastUtil;
import app.util.ViewIds;

import com.app.account.api.AccountApi;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.AccountService;
import server.AppServer;
import com.norvanor.tools.home.ToolOpener;

/** Steps the account tests share: waiting for the app's requests, the toast shown, the login page. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Runs the main looper until the condition holds (the app's requests answer on a pool thread). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        ToolOpener.waitFor("timed out", condition, 5000);
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) throws InterruptedException {
        idleUntil(() -> ToastUtil.toast != null
                && text.equals(((TextView) ToastUtil.toast.getView().findViewById(ViewIds.message)).getText().toString()));
    }

    public static AccountService accounts(AppServer server) {
        for (AppServer.Service service : server.services) {
            if (service instanceof AccountService) {
                return (AccountService) service;
            }
        }
        throw new AssertionError("no AccountService");
    }

    /** Builds the page an activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Taps the view showing this text (in a page or a popup's dialog). */
    public static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Registers through the login page the app opens (AccountApi.openAccountPage); the user is logged in after. */
    public static void register(AppServer server, Activity from, String phone, String password) throws InterruptedException {
        AccountApi.INSTANCE.openAccountPage(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<RegisterLoginActivity> page = Robolectric.buildActivity(RegisterLoginActivity.class, intent).setup();
        RegisterLoginActivity login = page.get();
        login.findViewById(R.id.gotoLoginView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(login, R.id.phoneInputView, phone);
        type(login, R.id.passwordInputView, password);
        login.findViewById(R.id.sendSmsCodeView).performClick();
        idleUntil(() -> accounts(server).smsCodes.containsKey(phone));
        type(login, R.id.smsCodeInputView, accounts(server).smsCodes.get(phone));
        ((CheckBox) login.findViewById(R.id.protocolAgreed)).setChecked(true);
        login.findViewById(R.id.registerView).performClick();
        idleUntil(login::isFinishing);
        page.pause().stop().destroy();
        assertTrue(AccountApi.INSTANCE.isLogin());
    }
}
