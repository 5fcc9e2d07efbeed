/*
 * Shared task that calls exitProcessAfterAuth. If that call returns, throw null raises a
 * NullPointerException, so run never completes normally.
 */
package app.common.base.core.privacy.dialog;

import com.rs.business.abs.privacy.view.PrivacyActivity;

public final class PrivacyPolicyRunnable implements Runnable {
    public static final PrivacyPolicyRunnable INSTANCE = new PrivacyPolicyRunnable();

    private PrivacyPolicyRunnable() {
    }

    @Override
    public final void run() {
        PrivacyActivity.DialogCallback.exitProcessAfterAuth();
        throw null;
    }
}
