/*
 * Underlined link span for the user-agreement title in PrivacyDialog. A tap records a
 * user-agreement click event and opens PrivacyWebActivity on a fixed page through the dialog's
 * context.
 */
package app.common.base.core.privacy.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rs.business.abs.privacy.view.PrivacyWebActivity;

public class ToolPrivacyLinkSpan extends ClickableSpan {
    public final PrivacyDialog dialog;

    public ToolPrivacyLinkSpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Context context = this.dialog.getContext();
        app.common.base.core.events.ClickEvents.userAgreementLinkClicked();
        PrivacyWebActivity.start(context, "https://privacy.example/page/toolPrivacy.html");
    }

    /**
     * Without a super call, only the underline is applied and not the default link color.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
