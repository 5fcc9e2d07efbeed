package com.rs.account;

import static com.rs.account.AccountSteps.idleUntil;
import static com.rs.account.AccountSteps.next;
import static com.rs.account.AccountSteps.register;
import static org.junit.Assert.assertEquals;

import app.common.base.core.api.ApiClient;
import app.lib.account.AccountManager;

import com.app.account.api.AccountApi;
import com.norvanor.tools.entrance.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;
import server.Users;

/** After a restart the kept session is refreshed from the server; a session the server ended signs out. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    /** What a new process holds: nothing in memory, only what the app stored. */
    private static void restart() {
        AccountManager.instance = null;
        ApiClient.commonHeaders.remove("token");
    }

    @Test
    public void stillLoggedInAfterARestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(appServer.server, main, "13800005001", "secret12");
        Users.User user = appServer.server.users.byPhone("13800005001");
        user.name = "改过的名字";

        restart();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> AccountApi.INSTANCE.isLogin() && "改过的名字".equals(AccountApi.INSTANCE.getUserInfo().getDisplayName()));
        AccountApi.INSTANCE.openUserInfoPage(again);
        UpdateUserInfoActivity page = next(again, UpdateUserInfoActivity.class);
        assertEquals("13800005001", page.phoneView.getText().toString());
        assertEquals("改过的名字", page.usernameInput.getText().toString());

        // the server no longer knows the session (1808): the next start signs out
        synchronized (appServer.server.users) {
            appServer.server.users.all.remove(user);
        }
        restart();
        AccountManager.getInstance();
        idleUntil(() -> !AccountApi.INSTANCE.isLogin());
    }
}
