/*
 * Wraps a caller's ApiCallback for a login. On success, the user is stored through
 * AccountManager.updateUser, and the phone number is saved when both phone and password are
 * non-empty. Next the wrapped callback is told, and finally a PlaceholderStub event is posted on
 * the default EventBus. Failures are only forwarded. A null wrapped callback is skipped in both
 * paths.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;
import com.app.account.api.PlaceholderStub;


import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import app.core.foundation.storage.prefs.SpUtils;

public class LoginSuccessCallback implements ApiCallback<UserInfo> {
    public final AccountManager loginManager;
    public final String phone;
    public final String password;
    public final ApiCallback callback;

    public LoginSuccessCallback(
            AccountManager loginManager, String phone, String password, ApiCallback callback
    ) {
        this.loginManager = loginManager;
        this.phone = phone;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }

    @Override
    public void onSuccess(UserInfo obj) {
        UserInfo result=(UserInfo)obj;
        AccountManager.updateUser(loginManager,result);
        // 保存登录信息: only the phone number; a password kept by an earlier version is removed
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            SpUtils.put("login_phone_num", phone);
            SpUtils.remove("login_password");
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
        // Posted last, after the user is stored and the caller has been notified.
        EventBus.getDefault().post(new PlaceholderStub());
    }
}
