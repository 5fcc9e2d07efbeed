// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): the options a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** dims the screen behind the popup */
    public boolean hasShadowBg = true;
    /** not drawn by this stand-in; kept because callers set it */
    public boolean hasBlurBg = false;
    /** ConfirmPopupView: a button click also dismisses the popup */
    public boolean autoDismiss = true;
    /** drag to dismiss; not offered by this stand-in, kept because callers set it */
    public boolean enableDrag = true;
    /** 0: the dialog's own dim colour */
    public int shadowBgColor = 0;
    /** a destroyed popup builds a new window the next time it is shown */
    public boolean isDestroyOnDismiss = false;
    public boolean isDarkTheme = false;
    /** the view an attach popup opens under */
    public View atView;
    public XPopupCallback xPopupCallback;
}
