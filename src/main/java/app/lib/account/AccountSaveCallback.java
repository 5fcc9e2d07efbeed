/*
 * Saves a user returned by an API call through AccountManager.updateUser before handing the same
 * user to the wrapped callback. Errors skip the save and go to the callback's onFailure with the
 * code and message; the callback is used without a null check.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;

public class AccountSaveCallback implements ApiCallback {
    public final AccountManager manager;
    public final ApiCallback dlptCallback;

    public AccountSaveCallback(AccountManager manager, ApiCallback callback) {
        this.manager = manager;
        this.dlptCallback = callback;
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onError(int i, String str) {
        this.dlptCallback.onFailure(i, str);
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onSuccess(Object o) {
        UserInfo userInfo2 = (UserInfo) o;
        AccountManager.updateUser(this.manager, userInfo2);
        this.dlptCallback.onSuccess(userInfo2);
    }
}
