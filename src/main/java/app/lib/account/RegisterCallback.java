/*
 * Reacts to an ApiCallback result for a RegisterLoginActivity: a failure shows the given message
 * as a short toast, and a success shows a fixed registration-success toast and finishes the
 * activity; the result must be a UserInfo or the cast throws.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;

import app.core.common.net.api.model.UserInfo;

import app.util.AppUtils;

import com.rs.account.RegisterLoginActivity;

public final class RegisterCallback implements ApiCallback {
    public final RegisterLoginActivity activity;

    public RegisterCallback(RegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        AppUtils.showShortToast(msg);
    }

    @Override
    public void onSuccess(Object result) {
        UserInfo userInfo = (UserInfo) result;
        AppUtils.showShortToast("注册成功");
        activity.finish();
    }
}
