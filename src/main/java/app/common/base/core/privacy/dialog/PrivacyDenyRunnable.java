/*
 * Shared task that calls exitProcessForDeny. If that call returns, throw null raises a
 * NullPointerException, so run never ends normally.
 */
package app.common.base.core.privacy.dialog;

import com.rs.business.abs.privacy.view.PrivacyActivity;

public final class PrivacyDenyRunnable implements Runnable {
    public static final PrivacyDenyRunnable INSTANCE = new PrivacyDenyRunnable();

    private PrivacyDenyRunnable() {
    }

    @Override
    public final void run() {
        PrivacyActivity.DialogCallback.exitProcessForDeny();
        throw null;
    }
}
