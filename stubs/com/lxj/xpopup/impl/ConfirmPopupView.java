// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): title, content and two buttons.
// Each button runs its listener, then dismisses the popup when popupInfo.autoDismiss (the default).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Builds a white box of title, content, the addInput hook and two buttons; confirm runs through
 * onConfirmClick so subclasses can extend it. XPopup fills a custom bindLayoutId layout with these
 * texts and buttons, whereas this stub inflates that layout unfilled and adds its own box after
 * it.
 */
public class ConfirmPopupView extends CenterPopupView {
    public final int bindLayoutId;
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;
    public LinearLayout box;
    public TextView cancelButton;
    public TextView confirmButton;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    public void onCreate() {
        box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(title, 18, Color.BLACK));
        }
        if (!TextUtils.isEmpty(content)) {
            box.addView(text(content, 15, Color.DKGRAY));
        }
        addInput(box);
        LinearLayout buttons = new LinearLayout(getContext());
        cancelButton = text(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 16, Color.GRAY);
        confirmButton = text(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 16, Color.rgb(33, 150, 243));
        cancelButton.setPadding(pad, pad, pad, 0);
        confirmButton.setPadding(pad, pad, pad, 0);
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(v -> {
            onConfirmClick();
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        cancelButton.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        box.addView(buttons);
        addView(box);
    }

    /** room for InputConfirmPopupView's edit box */
    public void addInput(LinearLayout box) {
    }

    public void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public TextView text(CharSequence s, int sp, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }
}
