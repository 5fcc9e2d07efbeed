/*
 * Handles a password-reset reply on the register/login screen. A failure shows the server's
 * message. A success switches the screen to login: it hides the SMS code field, relabels the
 * register and go-to-login views, and sets currentMode to 1.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;

import android.widget.TextView;

import app.util.AppUtils;

import com.rs.account.RegisterLoginActivity;

public final class RegisterPasswordCallback implements ApiCallback<String> {
    public final RegisterLoginActivity activity;

    public RegisterPasswordCallback(RegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        AppUtils.showShortToast(message);
    }

    @Override
    public void onSuccess(String obj) {
        String result=(String)obj;
        AppUtils.showShortToast("密码已重置，请登录");
        activity.setSmsCodeVisible(false);
        TextView registerView = activity.findViewById(com.norvanor.tools.R$id.registerView);
        registerView.setText("登录");
        TextView gotoLoginView = activity.findViewById(com.norvanor.tools.R$id.gotoLoginView);
        gotoLoginView.setText("去注册");
        // Mode 1 goes with the login labels set just above.
        activity.currentMode = 1;
    }
}
