/*
 * Registers a user, opens the profile page from the mine tab's account row, and saves twice. The
 * first save uses a name the server already holds for another user and must be refused. The second
 * changes name and intro and is checked on the page, in the local user info and in the server's
 * user record.
 */
package com.rs.account;

import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.next;
import static com.rs.account.AccountSteps.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.account.api.AccountApi;
import com.lxj.xpopup.enums.PopupStatus;
import com.norvanor.tools.entrance.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;
import server.Users;

/** The profile page (the mine tab's account row, logged in) saves the changed name and intro; a refused save is told and the page stays. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void profileSavedAndAFailedSaveIsHeard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(appServer.server, main, "13800003001", "secret12");
        main.bottomTabLayout.getChildAt(1).performClick();
        main.findViewById(R.id.mine_account).performClick();
        UpdateUserInfoActivity page = next(main, UpdateUserInfoActivity.class);
        assertEquals("13800003001", page.phoneView.getText().toString());
        // A newly registered user has no VIP, and the VIP row shows that text.
        assertEquals("暂未开通", page.vipInfoView.getText().toString());

        // another user has this name: the server refuses, the page says so and stays
        page.usernameInput.setText("像素画师");
        page.confirmButton.performClick();
        awaitToast("该昵称已被使用");
        // The loading popup shown for the save must be dismissed again after the refusal, not left
        // over the page.
        assertEquals(PopupStatus.Dismiss, page.loadingPopup.popupStatus);
        assertFalse(page.isFinishing());

        page.usernameInput.setText("小明");
        page.introInput.setText("喜欢拍照");
        page.confirmButton.performClick();
        awaitToast("修改成功");
        assertTrue(page.isFinishing());
        // The new name is checked locally through the account API and then in the server record
        // looked up by phone.
        assertEquals("小明", AccountApi.INSTANCE.getUserInfo().getDisplayName());
        Users.User user = appServer.server.users.byPhone("13800003001");
        assertEquals("小明", user.name);
        assertEquals("喜欢拍照", user.intro);
    }
}
