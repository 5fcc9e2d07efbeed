/*
 * Refreshes the shared account from a user-info response: a non-null result is stored through
 * AccountManager.updateUser, while errors are ignored and leave the current account as it was.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;

public class AccountLoadCallback implements ApiCallback {
    public final AccountManager manager;

    public AccountLoadCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onSuccess(Object o) {
        UserInfo userInfo = (UserInfo) o;
        if (userInfo != null) {
            AccountManager.updateUser(manager, userInfo);
        }
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onError(int i, String str) {
    }
}
