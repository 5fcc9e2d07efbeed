/*
 * Reacts to an account-deletion request. A failure shows the server's message as a toast; a
 * success shows a fixed confirmation and closes the deletion activity.
 */
package app.lib.account;


import app.util.AppUtils;

import com.rs.account.DeleteAccountActivity;
import app.core.base.net.callback.RequestCallback;

public final class DeleteAccountCallback implements RequestCallback {
    public final DeleteAccountActivity activity;

    public DeleteAccountCallback(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        AppUtils.showShortToast(message);
    }

    @Override
    public void onSuccess(Object obj) {
        String result=(String)obj;
        AppUtils.showShortToast("账号已注销");
        activity.finish();
    }
}
