/*
 * Answers account questions from the AccountManager singleton and opens account screens from the
 * caller's context. Login state and the current user both come from its userInfo field. The
 * callback setter writes a static DialogHelper field, so only the most recent callback is kept.
 */
package com.rs.account.impl;

import app.core.common.net.api.model.UserInfo;
import app.lib.account.AccountManager;
import com.app.account.api.AccountApi;
import com.app.account.api.AccountCallback;

import android.content.Context;
import android.content.Intent;

import com.rs.account.RegisterLoginActivity;
import com.rs.account.UpdateUserInfoActivity;
import com.rs.foundation.servicemanager.ServiceKeep;

import app.framework.service.bridge.DialogHelper;

@ServiceKeep
public class AccountApiImpl implements AccountApi {
    @Override
    public void openAccountPage(Context context) {
        // A null context makes the call a silent no-op instead of failing on startActivity.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, RegisterLoginActivity.class));
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().userInfo;
    }

    @Override
    public boolean isLogin() {
        // Login is judged only by whether userInfo is present. No session validity check is made
        // here.
        return AccountManager.getInstance().userInfo != null;
    }

    @Override
    public void openUserInfoPage(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, UpdateUserInfoActivity.class));
    }

    @Override
    public void setAccountCallback(AccountCallback callback) {
        DialogHelper.callback = callback;
    }

    @Override
    public boolean isCurrentUser(String userId) {
        UserInfo userInfo = AccountManager.getInstance().userInfo;
        // Returns false for a null userId or when nobody is logged in, so a null id never matches.
        return userId != null && userInfo != null && userId.equals(userInfo.userId);
    }
}
