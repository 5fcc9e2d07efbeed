package app.popup.base.info;

import com.lxj.xpopup.core.PopupInfo;

/**
 * 弹窗的显示选项(XPopup 的 PopupInfo)
 */
public class PopupCallback extends PopupInfo {
}
