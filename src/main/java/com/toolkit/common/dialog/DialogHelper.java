/*
 * Adds two static helpers to the inherited dialog helper. showGuideDialog is exactly the inherited
 * confirm dialog. load passes a config key, an element class and a list callback unchanged to
 * OnlineConfigLoader.loadObject.
 */
package com.toolkit.common.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;

import app.core.common.net.api.ApiCallback;

import java.util.List;

/**
 * 弹窗(app.widget.popup.dialog.DialogHelper)加上按 key 读取的在线配置
 */
public class DialogHelper extends app.widget.popup.dialog.DialogHelper {

    /**
     * 功能引导弹窗, 确定后执行监听
     */
    public static ConfirmPopupView showGuideDialog(Context context, String title, String content, View.OnClickListener confirmListener) {
        // The confirm listener runs only on the confirm button, as the inherited confirm dialog
        // arranges.
        return showConfirmDialog(context, title, content, confirmListener);
    }

    public static <T> void load(String key, Class<T> clazz, ApiCallback<List<T>> callback) {
        app.data.config.loader.OnlineConfigLoader.loadObject(key, clazz, callback);
    }
}
