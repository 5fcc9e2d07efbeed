/*
 * Handles the result of the session check started by the AccountManager constructor: a non-null
 * user replaces the stored one, and error code 1808 clears the account.
 */
package app.lib.account;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;

public class AccountSessionCallback implements ApiCallback {
    public final AccountManager manager;

    public AccountSessionCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onError(int i, String str) {
        // Any other error code keeps the restored user and token as they are.
        if (i == 1808) {
            AccountManager.clearUser(this.manager);
        }
    }

    @Override // app.base.framework.network.callback.ApiCallback
    public void onSuccess(Object o) {
        UserInfo userInfo2 = (UserInfo) o;
        if (userInfo2 != null) {
            AccountManager.updateUser(this.manager, userInfo2);
        }
    }
}
