/*
 * Lets a user delete their account by entering a phone number and password, checking them locally,
 * asking for confirmation in a dialog and only then posting them to the delete endpoint. Each
 * input has a clear button that is shown only while its field holds text and that empties the
 * field when tapped. Views are reached through getView, which memoizes findViewById results in
 * viewCache, so every handler shares that cache. The delete response goes through a LogoutCallback
 * wrapping the account manager and a DeleteAccountCallback for this activity.
 */
package com.rs.account;

import app.lib.account.AccountManager;
import app.lib.account.DeleteAccountCallback;
import app.lib.account.EmptyTextWatcher;
import app.lib.account.LayoutIds;
import app.lib.account.LogoutCallback;
import app.lib.account.ViewIds;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.util.AppUtils;
import app.widget.popup.dialog.DialogHelper;
import app.widget.form.input.FormHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.business.abs.page.BaseActivityWithoutPresenter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteAccountActivity extends BaseActivityWithoutPresenter {
    /**
     * Keyed by view id, it holds only views that were found, so a missing id is looked up again on
     * every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public int getLayoutId() {
        return com.norvanor.tools.R$layout.account_activity_delete;
    }

    @Override
    public void initView(Bundle bundle) {
        this.titleBar.setTitle("注销账号");
        ((EditText) getView(com.norvanor.tools.R$id.phoneInputView)).addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // 8 is View.GONE and 0 is View.VISIBLE, so the clear button disappears when the
                // phone field becomes empty and reappears on the first typed character.
                DeleteAccountActivity.this.getView(com.norvanor.tools.R$id.clearPhoneView).setVisibility((charSequence == null || charSequence.length() == 0) ? 8 : 0);
            }
        });
        ((EditText) getView(com.norvanor.tools.R$id.passwordInputView)).addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                DeleteAccountActivity.this.getView(com.norvanor.tools.R$id.clearPasswordView).setVisibility((charSequence == null || charSequence.length() == 0) ? 8 : 0);
            }
        });
        getView(com.norvanor.tools.R$id.clearPhoneView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteAccountActivity.onClearPhoneClick(DeleteAccountActivity.this, view);
            }
        });
        getView(com.norvanor.tools.R$id.clearPasswordView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteAccountActivity.onClearPasswordClick(DeleteAccountActivity.this, view);
            }
        });
        ((TextView) getView(com.norvanor.tools.R$id.deleteAccountView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeleteAccountActivity.onDeleteClick(DeleteAccountActivity.this, view);
            }
        });
    }

    /**
     * Setting null text empties the field, which fires the text watcher and hides the clear button
     * again.
     */
    public static final void onClearPhoneClick(DeleteAccountActivity activity, View view) {
        ((EditText) activity.getView(com.norvanor.tools.R$id.phoneInputView)).setText((CharSequence) null);
    }

    public static final void onClearPasswordClick(DeleteAccountActivity activity, View view) {
        ((EditText) activity.getView(com.norvanor.tools.R$id.passwordInputView)).setText((CharSequence) null);
    }

    public static final void onDeleteClick(final DeleteAccountActivity activity, View view) {
        final String phone = FormHelper.getText((EditText) activity.getView(com.norvanor.tools.R$id.phoneInputView));
        // An empty phone stops here with a toast, and no format check is done on the number.
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showShortToast("手机号不能为空");
            return;
        }
        final String password = FormHelper.getText((EditText) activity.getView(com.norvanor.tools.R$id.passwordInputView));
        // Lengths from 6 to 16 inclusive pass: 5 characters is rejected as too short, 17 as too
        // long, and 16 goes on to the confirm dialog.
        if (password.length() < 6) {
            AppUtils.showShortToast("密码不能少于6位");
        } else if (password.length() > 16) {
            AppUtils.showShortToast("密码不能多于16位");
        } else {
            // The request is sent only when the user confirms, and it uses the phone and password
            // captured at the time of the tap.
            DialogHelper.showConfirmDialog(activity, "注销账号", "账号一旦注销将不能找回，请谨慎操作！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteAccountActivity.deleteAccount(activity, phone, password);
                }
            });
        }
    }

    public static final void deleteAccount(DeleteAccountActivity activity, String phone, String password) {
        AccountManager accountManager = AccountManager.getInstance();
        DeleteAccountCallback callback = new DeleteAccountCallback(activity);
        // The manager is needed for the LogoutCallback; when getInstance returns null, throw null
        // raises a NullPointerException and nothing is posted.
        if (accountManager != null) {
            HashMap hashMap = FormHelper.createParams("phone_num", phone, "password", password);
            ApiClient.post(ApiConfig.buildUrl("/user/api/v1/delete"), hashMap, String.class, new LogoutCallback(accountManager, callback));
        } else {
            throw null;
        }
    }

    // Looks up a view by id, caching found views.
    public View getView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // On a cache miss it falls back to findViewById and stores only a non-null result.
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }
}
