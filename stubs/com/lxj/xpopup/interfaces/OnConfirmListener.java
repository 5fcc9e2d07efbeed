// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): confirm button of ConfirmPopupView.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
