/*
 * Makes text on the register and login screen clickable: a tap opens the privacy page in
 * WebViewActivity, started from the stored activity, and the span is drawn bold.
 */
package app.lib.account;

import app.common.business.service.core.ApiConfig;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rs.account.RegisterLoginActivity;
import com.rs.business.abs.web.WebViewActivity;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final RegisterLoginActivity activity;

    public PrivacyLinkSpan(RegisterLoginActivity registerLoginActivity) {
        this.activity = registerLoginActivity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        RegisterLoginActivity registerLoginActivity = this.activity;
        ApiConfig.getPrivacyPageUrl();
        WebViewActivity.start(registerLoginActivity, "https://activity.example/app/privacy.html");
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // Because super is not called, ClickableSpan's default link color and underline are not
        // applied; only the typeface changes.
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
