/*
 * Declares VIP status, expiry and page-opening operations, resolved once through
 * ServiceManager.getService when the interface initializes. instance aliases INSTANCE.
 */
package com.app.account.api;

import android.content.Context;

import app.service.ServiceImpl;
import app.service.ServiceManager;

@ServiceImpl("com.rs.account.impl.VipApiImpl")
public interface VipApi {
    VipApi INSTANCE = ServiceManager.getService(VipApi.class);
    VipApi instance = INSTANCE;

    boolean canShowVip();

    boolean isVip();

    boolean isVipAvailable();

    long getVipExpireTime();

    void openVipPage(Context context, String str);
}
