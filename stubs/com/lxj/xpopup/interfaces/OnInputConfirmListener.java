// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): confirm of InputConfirmPopupView with the text typed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
