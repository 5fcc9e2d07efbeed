/*
 * Shows an authorization-login screen whose confirm button posts the presenter's app id and the
 * device id to the accredit-code endpoint, with the response handed to a callback built around
 * that same presenter, while the cancel button just closes the screen. The presenter comes from
 * createPresenter and is read back through the inherited presenter field, so the click handler
 * relies on it being an AccreditLoginPresenter.
 */
package com.rs.account;

import app.lib.account.AccountManager;
import app.lib.account.AccreditLoginCallback;
import app.lib.account.AccreditLoginPresenter;
import app.lib.account.LayoutIds;
import app.lib.account.ViewIds;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.ui.base.BasePresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.business.abs.page.BaseActivity;

import java.util.HashMap;

public class AccreditLoginActivity extends BaseActivity {
    public TextView okButton;
    public TextView cancelButton;

    @Override
    public int getLayoutId() {
        return com.norvanor.tools.R$layout.account_accredit_login;
    }

    @Override
    public BasePresenter createPresenter() {
        return new AccreditLoginPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("授权登录");
        okButton = findViewById(app.common.res.ids.ViewIds.okButton);
        cancelButton = findViewById(app.common.res.ids.ViewIds.cancelButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because createPresenter always returns an AccreditLoginPresenter.
                AccreditLoginPresenter presenter = (AccreditLoginPresenter) AccreditLoginActivity.this.presenter;
                AccountManager accountManager = AccountManager.getInstance();
                int appId = presenter.appId;
                AccreditLoginCallback callback = new AccreditLoginCallback(presenter);
                // If getInstance returns null, throw null raises a NullPointerException here,
                // before any request is sent.
                if (accountManager == null) {
                    throw null;
                }
                HashMap<String, String> params = new HashMap<>();
                // The id is sent as its decimal string, so appId 42 becomes "42".
                params.put("app_id", String.valueOf(appId));
                params.put("did", ApiConfig.getDeviceId());
                ApiClient.post(ApiConfig.buildUrl("/user/api/v1/accreditCode"), params, String.class, callback);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccreditLoginActivity.this.finish();
            }
        });
    }
}
