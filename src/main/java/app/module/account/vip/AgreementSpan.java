/*
 * Makes a span of text clickable so that tapping it opens the given url in WebViewActivity,
 * started from the purchase screen.
 */
package app.module.account.vip;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rs.account.vip.BuyVipActivity;
import com.rs.business.abs.web.WebViewActivity;

public class AgreementSpan extends ClickableSpan {
    public final BuyVipActivity activity;
    public final String url;

    public AgreementSpan(BuyVipActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.start(this.activity, url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
