/*
 * An account callback whose constructor takes the app but keeps nothing from it.
 */
package app.image.request;

import com.app.account.api.AccountCallback;

import com.norvanor.tools.config.App;

public class AccountCallbackImpl implements AccountCallback {
    public AccountCallbackImpl(App app) {}
}
