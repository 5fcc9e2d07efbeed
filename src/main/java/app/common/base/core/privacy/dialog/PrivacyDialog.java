/*
 * Shows the privacy notice in a dialog that cannot be dismissed without a button, and forwards
 * agree and disagree clicks to the listener. The two bracketed titles in its text become clickable
 * links that open web pages. onCreate inflates the layout and wires every view, so the button
 * fields stay null until it has run.
 */
package app.common.base.core.privacy.dialog;

import image.widget.BaseDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    public TextView agreeButton;
    public TextView disagreeButton;
    public TextView privacyText;

    /**
     * When this is null, button clicks are ignored.
     */
    public PrivacyDialogListener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context, app.base.app.resources.StyleRes.CustomDialog);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the views found in onCreate.
        if (view == this.agreeButton) {
            if (this.listener != null) {
                this.listener.onAgreeClick();
            }
        } else if (view == this.disagreeButton && this.listener != null) {
            this.listener.onDisagreeClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(com.base.common.ui.ColorIds.transparent);
        setContentView(app.base.app.resources.LayoutRes2.base_privacy_dialog);

        // Stops outside touches and the back key from cancelling the dialog.
        setCancelable(false);
        // Swallow the back key so the dialog can only be closed through its buttons
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        this.agreeButton = findViewById(app.base.app.resources.ViewIds.agreeButton);
        this.disagreeButton = findViewById(app.base.app.resources.ViewIds.disagreeButton);
        this.privacyText = findViewById(app.base.app.resources.ViewIds.privacy_text);

        this.agreeButton.setOnClickListener(this);
        this.disagreeButton.setOnClickListener(this);

        TextView textView = this.privacyText;
        String str = getContext().getString(app.base.app.resources.ResourceIds.base_personal_information_privacy);

        SpannableString span = new SpannableString(str);

        // Both link texts are six characters long
        int privacyPageStart = str.indexOf("《隐私政策》");
        int privacyPageEnd = privacyPageStart + 6;
        int articlePageStart = str.indexOf("《用户协议》");
        int articlePageEnd = articlePageStart + "《用户协议》".length();

        // A span is set only if the title starts after index 0 and ends before the last character.
        // For example, in a 20-character text a title at 14 ends at 20, which is not below 20, so
        // it stays plain.
        if (privacyPageStart > 0 && privacyPageEnd < str.length()) {
            span.setSpan(new PrivacyLinkSpan(this), privacyPageStart, privacyPageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (articlePageStart > 0 && articlePageEnd < str.length()) {
            span.setSpan(new ToolPrivacyLinkSpan(this), articlePageStart, articlePageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(span);

        // Without this movement method, the text view would not dispatch taps to the
        // ClickableSpans.
        this.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
