/*
 * A confirmation dialog with an optional title, an optional message and OK and Cancel buttons.
 * Text set before onCreate is held in fields and applied once the layout is inflated, while
 * setters called afterwards update the views directly. Both buttons route through onClick, which
 * runs the matching listener and then dismisses, except that OK dismisses only while dismissOnOk
 * is true.
 */
package app.base.app.resources;

import com.base.common.ui.ColorIds;
import image.widget.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; it hides the
     * Cancel button and the divider but leaves OK visible.
     */
    public boolean hideButtons;

    public CharSequence messageText;
    public TextView messageView;
    public CharSequence titleText;
    public TextView titleView;
    public View divider;

    public View.OnClickListener okListener;
    public View.OnClickListener cancelListener;

    public String okText;
    public String cancelText;
    public TextView cancelButton;
    public TextView okButton;
    /**
     * Set to false to keep the dialog open after the OK listener runs; Cancel always dismisses.
     */
    public boolean dismissOnOk = true;


    public ConfirmDialog(@NonNull Context context) {
        super(context, StyleRes.CustomDialog);
    }


    /**
     * Stores the text so onCreate can apply it later; once the views exist, it also updates the
     * view and hides it when the text is null or has zero length.
     */
    public void setMessage(CharSequence message) {
        this.messageText = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
            this.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than okButton is handled as Cancel, and each listener runs before
        // dismiss.
        if (v == okButton) {
            if (okListener != null) {
                okListener.onClick(v);
            }
            if (dismissOnOk) {
                dismiss();
            }
        } else {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(ColorIds.transparent);
        setContentView(app.common.res.ids.LayoutIds.base_dialog_simple);
        this.titleView = findViewById(ViewIds.titleView);
        this.messageView = findViewById(ViewIds.messageView);
        // Makes link spans in the message text clickable.
        this.messageView.setMovementMethod(LinkMovementMethod.getInstance());

        this.cancelButton = findViewById(ViewIds.cancelButton);
        this.okButton = findViewById(ViewIds.okButton);
        this.divider = findViewById(ViewIds.dividerView);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // An empty title collapses its view instead of leaving a blank gap.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
        }
        if (TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(messageText);
        }

        // Empty button text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (hideButtons) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.titleText = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
            this.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setOkText(String okText) {
        // Empty text is ignored, so unlike setTitle and setMessage, this setter cannot clear the
        // label.
        if (TextUtils.isEmpty(okText)) {
            return;
        }
        this.okText = okText;
        if (this.okButton != null) {
            this.okButton.setText(okText);
        }
    }
}
