package app.wallpaper.ui;

import android.view.View;

/**
 * Lets a caller set a button's label and click listener together.
 */
public interface ButtonBuilder {
    /**
     * 设置按钮的文字和监听事件
     *
     * @param title           按钮文字
     * @param onClickListener 监听事件
     */
    void setRightButton(String title, View.OnClickListener onClickListener);
}
