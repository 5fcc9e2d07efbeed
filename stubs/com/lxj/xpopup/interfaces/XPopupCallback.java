// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): life of a popup, as PopupInfo.xPopupCallback.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** once, after the content is built */
    void onCreated(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
