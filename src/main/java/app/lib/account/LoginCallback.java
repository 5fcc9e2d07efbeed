/*
 * Handles a login request from the register/login screen. Success shows a toast and closes the
 * activity; every failure shows the server's message.
 */
package app.lib.account;

import app.core.common.net.api.model.UserInfo;

import app.util.AppUtils;

import com.rs.account.RegisterLoginActivity;
import com.rs.foundation.ui.widget.SmsCodeView;
import app.core.base.net.callback.RequestCallback;

public final class LoginCallback implements RequestCallback {
    public final RegisterLoginActivity activity;

    public LoginCallback(RegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        // 1493: the login needs an SMS code, so show it and send one
        if (code == 1493) {
            // For this code, the SMS field is revealed first and then its send view is clicked
            // programmatically. The toast below is shown as well.
            activity.setSmsCodeVisible(true);
            ((SmsCodeView) activity.findViewById(com.norvanor.tools.R$id.sendSmsCodeView)).performClick();
        }
        AppUtils.showShortToast(message);
    }

    @Override
    public void onSuccess(Object obj) {
        UserInfo result=(UserInfo)obj;
        AppUtils.showShortToast("登录成功");
        activity.finish();
    }
}
