/*
 * Receives the privacy dialog's agree and disagree button clicks.
 */
package app.common.base.core.privacy.dialog;

public interface PrivacyDialogListener {
    void onAgreeClick();

    void onDisagreeClick();
}
