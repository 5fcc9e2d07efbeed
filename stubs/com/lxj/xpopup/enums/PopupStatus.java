// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): a popup's state.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
