package com.app.account.api;

import app.core.common.net.api.model.UserInfo;
import com.app.service.locator.ImplementedBy;
import app.service.ServiceManager;

import android.content.Context;

/**
 * As with VipApi, the implementation is named by a string that the compiler does not verify.
 */
@ImplementedBy("com.rs.account.impl.AccountApiImpl")
public interface AccountApi {
    /**
     * Resolved once, on first initialization of AccountApi, and shared by all callers.
     */
    AccountApi INSTANCE = ServiceManager.getService(AccountApi.class);

    boolean isLogin();

    /**
     * AccountCallback declares no methods, so any implementation satisfies this parameter.
     */
    void login(AccountCallback accountCallback);

    void logout(Context context);

    void openAccountPage(Context context);

    boolean verifyToken(String str);

    UserInfo getUserInfo();
}
