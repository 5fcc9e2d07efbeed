/*
 * Handles the reply to an authorization-login request. On success, the returned string is
 * broadcast as the "code" extra of an "accredit_login" intent and the presenter's activity closes;
 * on failure only a toast is shown.
 */
package app.lib.account;


import android.content.Intent;
import android.text.TextUtils;

import app.util.AppUtils;
import app.core.base.net.callback.RequestCallback;

public class AccreditLoginCallback implements RequestCallback {
    public final AccreditLoginPresenter presenter;

    public AccreditLoginCallback(AccreditLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(int code, String message) {
        AppUtils.showShortToast("授权失败");
    }

    @Override
    public void onSuccess(Object obj) {
        String result=(String)obj;
        // A null or empty result counts as a failure: nothing is broadcast and the activity stays
        // open.
        if (TextUtils.isEmpty(result)) {
            AppUtils.showShortToast("授权失败");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("accredit_login");
        intent.putExtra("code", result);
        presenter.view.sendBroadcast(intent);
        presenter.view.finish();
    }
}
