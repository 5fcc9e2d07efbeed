package app.widget.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * 页面基类用到的窗口属性判断和加载弹窗
 */
public class DialogHelper {

    /**
     * 当前主题是否为透明窗口(windowIsTranslucent)
     */
    public static boolean isTranslucent(Activity activity) {
        return readBoolean(activity, android.R.attr.windowIsTranslucent);
    }

    /**
     * 当前主题是否为浮动窗口(windowIsFloating, 如对话框样式的 Activity)
     */
    public static boolean isFloating(Activity activity) {
        return readBoolean(activity, android.R.attr.windowIsFloating);
    }

    private static boolean readBoolean(Activity activity, int attr) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * 创建并显示加载弹窗, message 为提示文字
     */
    public static LoadingPopupView createLoadingPopup(Context context, String message) {
        LoadingPopupView popup = new LoadingPopupView(context, 0);
        popup.title = message;
        popup.popupInfo = new PopupInfo();
        popup.popupInfo.isDismissOnTouchOutside = false;
        popup.show();
        return popup;
    }
}
