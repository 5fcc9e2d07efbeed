// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): cancel button of ConfirmPopupView.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
