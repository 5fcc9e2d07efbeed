// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): a long press on a viewer page.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
