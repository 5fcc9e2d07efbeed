/*
 * Finishes a logout: on success the account is cleared through AccountManager.clearUser before the
 * String result reaches the optional wrapped callback; on error the account is kept and only the
 * callback hears of it.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;

public class LogoutCallback implements ApiCallback {
    public final AccountManager manager;
    public final ApiCallback dlptCallback;

    public LogoutCallback(AccountManager manager, ApiCallback callback) {
        // May be null; both paths check it before calling.
        this.manager = manager;
        this.dlptCallback = callback;
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onError(int i, String str) {
        ApiCallback callback = this.dlptCallback;
        if (callback != null) {
            callback.onError(i, str);
        }
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onSuccess(Object o) {
        String result = (String) o;
        AccountManager.clearUser(this.manager);
        ApiCallback callback = this.dlptCallback;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
