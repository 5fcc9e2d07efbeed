// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): list popups report the picked row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
