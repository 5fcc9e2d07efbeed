package app.lib.account;

import app.lib.net.api.request.RequestCallback;
import app.core.common.net.api.model.UserInfo;
import app.lib.account.session.LoginEvent;

import app.lib.base.storage.prefs.SpUtils;

import event.bus.core.EventBus;

import android.text.TextUtils;

public class LoginSuccessCallback implements RequestCallback {
    public final AccountManager loginManager;
    public final String phone;
    public final String password;
    public final RequestCallback callback;

    public LoginSuccessCallback(
            AccountManager loginManager, String phone, String password, RequestCallback callback
    ) {
        this.loginManager = loginManager;
        this.phone = phone;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        UserInfo result=(UserInfo)obj;
        AccountManager.saveUserInfo(loginManager,result);
        // 保存登录信息
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            SpUtils.put("login_phone_num", phone);
            SpUtils.put("login_password", password);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
        EventBus.getDefault().post(new LoginEvent());
    }
}
