package image.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类: 以给定主题创建, 子类在 onCreate 中设置内容
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
