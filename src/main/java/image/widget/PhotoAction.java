package image.widget;

import android.app.Activity;

import app.base.app.resources.StyleRes;

/**
 * 由页面弹出的对话框基类: 以 CustomDialog 主题创建, 子类在 onCreate 中设置内容
 */
public class PhotoAction extends BaseDialog {

    public PhotoAction(Activity activity) {
        super(activity, StyleRes.CustomDialog);
    }
}
