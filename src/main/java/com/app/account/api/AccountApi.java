/*
 * Declares account operations behind an instance that ServiceManager.getService supplies once,
 * when the interface initializes. api aliases INSTANCE, so both always name the same object.
 */
package com.app.account.api;

import app.core.common.net.api.model.UserInfo;
import app.service.ServiceImpl;
import app.service.ServiceManager;

import android.content.Context;

@ServiceImpl("com.rs.account.impl.AccountApiImpl")
public interface AccountApi {
    AccountApi INSTANCE = ServiceManager.getService(AccountApi.class);
    AccountApi api = INSTANCE;

    boolean isLogin();

    void setAccountCallback(AccountCallback accountCallback);

    void openUserInfoPage(Context context);

    void openAccountPage(Context context);

    boolean isCurrentUser(String str);

    UserInfo getUserInfo();
}
