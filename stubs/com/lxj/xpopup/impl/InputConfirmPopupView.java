// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): ConfirmPopupView with an edit box.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Adds an edit box showing hint and inputContent; confirm passes its trimmed text to
 * inputConfirmListener, then calls confirmListener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    public OnInputConfirmListener inputConfirmListener;
    public EditText editText;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
        editText = new EditText(context);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void addInput(LinearLayout box) {
        editText.setHint(hint);
        if (inputContent != null) {
            editText.setText(inputContent);
        }
        box.addView(editText);
    }

    @Override
    public void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString().trim());
        }
        super.onConfirmClick();
    }
}
