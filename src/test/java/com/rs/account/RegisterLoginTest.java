/*
 * Reaches the login page as a signed-out user would, from the mine tab's upload row through the
 * upload page, and checks the protocol line's privacy link. It then switches to register mode and
 * registers with the SMS code the account service records. One register is refused for a wrong
 * code, and the next succeeds with the right one. A second login page, opened by the account API,
 * keeps the phone, refuses a wrong password and logs in with the right one.
 */
package com.rs.account;

import static com.rs.account.AccountSteps.accounts;
import static com.rs.account.AccountSteps.awaitToast;
import static com.rs.account.AccountSteps.idleUntil;
import static com.rs.account.AccountSteps.next;
import static com.rs.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.account.api.AccountApi;
import com.norvanor.tools.entrance.MainActivity;
import com.rs.bs.img.mine.upload.UploadWorksActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** The login page the app opens (mine tab -> my works -> upload): register, a failed register heard, log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void registerThenLogInAndWrongInputIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomTabLayout.getChildAt(1).performClick();
        main.findViewById(com.norvanor.tools.pan.R.id.mine_upload).performClick();
        UploadWorksActivity works = next(main, UploadWorksActivity.class);
        works.findViewById(com.norvanor.tools.pan.R.id.tv_upload_button).performClick();
        RegisterLoginActivity page = next(works, RegisterLoginActivity.class);

        // the protocol line links both documents, the privacy policy at its end too
        Spanned protocol = (Spanned) ((TextView) page.findViewById(R.id.loginProtocol)).getText();
        int privacy = protocol.toString().indexOf("《隐私政策》");
        // Six is the length of the bracketed title, so the range covers exactly the privacy title
        // and one clickable span must cover it.
        assertEquals(1, protocol.getSpans(privacy, privacy + 6, ClickableSpan.class).length);

        String phone = "13800001234";
        page.findViewById(R.id.gotoLoginView).performClick();
        // Runs a second of posted main-looper work from the mode switch before the button label is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("注册", ((TextView) page.findViewById(R.id.registerView)).getText().toString());
        type(page, R.id.phoneInputView, phone);
        type(page, R.id.passwordInputView, "secret12");
        page.findViewById(R.id.sendSmsCodeView).performClick();
        awaitToast("验证码已发送，请注意查收");
        // The account service keeps each sent code by phone number, so the test reads the real
        // code from it.
        String code = accounts(appServer.server).smsCodes.get(phone);

        // a wrong code: the register fails and says why
        type(page, R.id.smsCodeInputView, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) page.findViewById(R.id.protocolAgreed)).setChecked(true);
        // The code typed above is 000000 unless that is the real code, in which case it is 111111,
        // so it always differs; the refusal must leave the page open and the user signed out.
        page.findViewById(R.id.registerView).performClick();
        awaitToast("验证码错误");
        assertFalse(page.isFinishing());
        assertFalse(AccountApi.INSTANCE.isLogin());

        // The same page is reused: only the code changes, while the phone, password and checked
        // box stay.
        type(page, R.id.smsCodeInputView, code);
        page.findViewById(R.id.registerView).performClick();
        awaitToast("注册成功");
        assertTrue(page.isFinishing());
        assertEquals(phone, AccountApi.INSTANCE.getUserInfo().phoneNum);

        // log in again: a wrong password is refused, the right one logs in
        AccountApi.INSTANCE.openAccountPage(main);
        RegisterLoginActivity login = next(main, RegisterLoginActivity.class);
        assertEquals("登录", ((TextView) login.findViewById(R.id.registerView)).getText().toString());
        // the phone number is kept for the next login, the password is not
        assertEquals(phone, ((TextView) login.findViewById(R.id.phoneInputView)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.passwordInputView)).getText().toString());
        ((CheckBox) login.findViewById(R.id.protocolAgreed)).setChecked(true);
        type(login, R.id.phoneInputView, phone);
        type(login, R.id.passwordInputView, "wrong123");
        login.findViewById(R.id.registerView).performClick();
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.passwordInputView, "secret12");
        login.findViewById(R.id.registerView).performClick();
        awaitToast("登录成功");
        // After the toast the test waits for the page to finish instead of asserting it at once as
        // the register step did.
        idleUntil(login::isFinishing);
        assertEquals(phone, AccountApi.INSTANCE.getUserInfo().phoneNum);
    }
}
