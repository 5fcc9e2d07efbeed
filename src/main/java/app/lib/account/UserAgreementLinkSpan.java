/*
 * Draws its text span in bold and, on a tap, starts a WebViewActivity from the
 * RegisterLoginActivity passed to the constructor.
 */
package app.lib.account;

import app.common.business.service.core.ApiConfig;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rs.account.RegisterLoginActivity;
import com.rs.business.abs.web.WebViewActivity;

/**
 * Clickable span on the register screen's 《用户协议》 text; it opens a fixed page in a
 * WebViewActivity.
 */
public final class UserAgreementLinkSpan extends ClickableSpan {
    public final RegisterLoginActivity activity;

    public UserAgreementLinkSpan(RegisterLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Throws a NullPointerException for a null view before any activity is started.
        Intrinsics.checkNotNullParameter(widget, "widget");
        RegisterLoginActivity activity = this.activity;
        ApiConfig.getPrivacyUrl();
        WebViewActivity.start(activity, "https://promo.example/privacy/toolPrivacy.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Because super.updateDrawState is not called, the usual link color and underline of
        // ClickableSpan are not applied; the text keeps its own color and only its typeface
        // changes to bold.
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
