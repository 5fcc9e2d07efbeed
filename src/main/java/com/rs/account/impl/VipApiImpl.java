/*
 * Answers VIP questions from the current AccountManager user and treats a missing user as not VIP.
 * isVip and canShowVip share the same TypeMatcher test on vipType. canShowVip adds a fallback that
 * needs a valid session and an expiry later than the current time.
 */
package com.rs.account.impl;

import app.core.common.net.api.model.UserInfo;
import app.lib.account.AccountManager;
import app.module.account.vip.VipFlags;
import com.app.account.api.VipApi;

import app.base.framework.common.value.compare.TypeMatcher;

import android.content.Context;

import com.rs.account.vip.BuyVipActivity;
import com.rs.foundation.servicemanager.ServiceKeep;

@ServiceKeep
public class VipApiImpl implements VipApi {
    @Override
    public long getVipExpireTime() {
        UserInfo userInfo = AccountManager.getInstance().userInfo;
        // -1 signals that no user is logged in.
        return userInfo == null ? -1L : userInfo.vipExpireTime;
    }

    @Override
    public boolean isVip() {
        UserInfo userInfo = AccountManager.getInstance().userInfo;
        return userInfo == null ? false : TypeMatcher.matches(userInfo.vipType, VipFlags.getEmptyFlags());
    }

    @Override
    public boolean canShowVip() {
        AccountManager manager = AccountManager.getInstance();
        UserInfo userInfo = manager.userInfo;
        if (userInfo == null) {
            return false;
        }
        // vipExpireTime is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. For example, an expiry one hour ahead passes only while the session is
        // valid.
        return TypeMatcher.matches(userInfo.vipType, VipFlags.getEmptyFlags()) ||
                (manager.isSessionValid() && manager.userInfo.vipExpireTime > System.currentTimeMillis());
    }

    @Override
    public boolean isVipAvailable() {
        // Depends only on the session, not on userInfo or vipType.
        return AccountManager.getInstance().isSessionValid();
    }

    @Override
    public void openVipPage(Context context, String source) {
        BuyVipActivity.start(context, source);
    }
}
