/*
 * Static helpers for the page base classes and the detail pages. Theme flags are read through
 * readBoolean. Each popup helper builds its view, gives it a fresh PopupInfo, shows it at once and
 * returns it so the caller can change or dismiss it. Every confirm variant leads into the
 * seven-argument showConfirmDialog. The remaining methods read a preference, test a detail or the
 * night mode, or send analytics and a statistics request.
 */
package app.widget.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rs.business.abs.page.BaseActivity;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.impl.LoadingPopupView;

import android.content.res.Configuration;

import java.util.HashMap;

import app.base.common.data.prefs.SpHelper;
import app.core.common.net.api.model.VideoDetail;
import app.core.common.net.api.model.VideoInfo;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.lib.common.analytics.EventTracker;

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
        // The array holds only attr, so its value sits at index 0; false is returned when the
        // theme does not set it.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, false);
        } finally {
            // Recycling in finally returns the TypedArray even when getBoolean throws.
            a.recycle();
        }
    }

    /**
     * 页面的加载弹窗是否正在显示
     */
    public static boolean isDialogShowing(Activity activity) {
        // Only BaseActivity keeps a loadingPopup; any other activity, or a popup not yet created,
        // counts as not showing.
        if (activity instanceof BaseActivity) {
            LoadingPopupView popup = ((BaseActivity) activity).loadingPopup;
            return popup != null && popup.popupStatus == PopupStatus.Show;
        }
        return false;
    }

    /**
     * 创建并显示加载弹窗, message 为提示文字
     */
    public static LoadingPopupView createLoadingPopup(Context context, String message) {
        LoadingPopupView popup = new LoadingPopupView(context, 0);
        popup.title = message;
        popup.popupInfo = new PopupInfo();
        // Touches outside the popup do not close it, so the caller must dismiss the returned
        // popup.
        popup.popupInfo.isDismissOnTouchOutside = false;
        popup.show();
        return popup;
    }

    /**
     * 显示两个按钮的确认弹窗; cancelText 为空时只显示确认按钮, 监听可为空
     */
    public static ConfirmPopupView showConfirmDialog(Context context, String title, CharSequence content, String cancelText, String confirmText,
                                                     final View.OnClickListener cancelListener, final View.OnClickListener confirmListener) {
        ConfirmPopupView popup = new ConfirmPopupView(context, 0);
        popup.title = title;
        popup.content = content;
        popup.cancelText = cancelText;
        popup.confirmText = confirmText;
        popup.isHideCancel = cancelText == null;
        // The wrappers turn a null listener into a no-op and hand a real listener the button that
        // was pressed.
        popup.cancelListener = () -> {
            if (cancelListener != null) {
                cancelListener.onClick(popup.cancelButton);
            }
        };
        popup.confirmListener = () -> {
            if (confirmListener != null) {
                confirmListener.onClick(popup.confirmButton);
            }
        };
        popup.popupInfo = new PopupInfo();
        popup.show();
        return popup;
    }

    /**
     * 取消/确定两个按钮的确认弹窗, 确定后执行监听
     */
    public static ConfirmPopupView showConfirmDialog(Context context, String title, String content, View.OnClickListener confirmListener) {
        // Uses fixed cancel and confirm texts and no cancel listener.
        return showConfirmDialog(context, title, content, "取消", "确定", null, confirmListener);
    }

    public static ConfirmPopupView showConfirmDialog(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener) {
        return showConfirmDialog(context, title, content, "取消", confirmText, null, confirmListener);
    }

    /**
     * 协议确认弹窗: 显示协议说明(链接可点), 同意后执行监听
     */
    public static ConfirmPopupView showProtocolDialog(Context context, String title, CharSequence protocolText, View.OnClickListener agreeListener) {
        ConfirmPopupView popup = showConfirmDialog(context, title, protocolText, "不同意", "同意", null, agreeListener);
        // 标题和说明是弹窗内容区的直接子 View, 说明里的链接需要能点
        for (int i = 0; popup.box != null && i < popup.box.getChildCount(); i++) {
            View child = popup.box.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return popup;
    }

    /**
     * 底部列表弹窗, 选中一项后回调
     */
    public static BottomListPopupView showItemsDialog(Context context, String title, String[] items, OnSelectListener listener) {
        // setStringData gets null as its third argument, and the listener hears which item was
        // chosen.
        BottomListPopupView popup = new BottomListPopupView(context, 0, 0)
                .setStringData(title, items, null)
                .setOnSelectListener(listener);
        popup.popupInfo = new PopupInfo();
        popup.show();
        return popup;
    }

    /**
     * 只有一个按钮的提示弹窗
     */
    public static ConfirmPopupView showDialog(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener) {
        // A null cancelText hides the cancel button, which leaves a single button.
        return showConfirmDialog(context, title, content, null, confirmText, null, confirmListener);
    }

    /**
     * 只有标题的确认弹窗
     */
    public static ConfirmPopupView showConfirmDialog(Context context, String title, View.OnClickListener confirmListener) {
        // Passes null content to the four-argument overload.
        return showConfirmDialog(context, title, null, confirmListener);
    }

    /**
     * 输入弹窗: content 为预填的文字, hint 为输入提示, 确认时把输入交给 listener(可为空)
     */
    public static InputConfirmPopupView showInputDialog(Context context, String title, String content, String hint, OnInputConfirmListener listener) {
        InputConfirmPopupView popup = new InputConfirmPopupView(context, 0);
        popup.title = title;
        // content prefills the input, and a null listener is stored as it is.
        popup.inputContent = content;
        popup.hint = hint;
        popup.inputConfirmListener = listener;
        popup.popupInfo = new PopupInfo();
        popup.show();
        return popup;
    }

    /**
     * 宽图设壁纸: true 为旋转, false 为拉伸(详情页菜单切换)
     */
    public static boolean isRotateEnabled() {
        // Returns false until the preference key has been stored.
        return SpHelper.getBooleanOrDefault("wide_image_set_wallpaper_rotate", false);
    }

    /**
     * 横向的宽图: 铺不满竖屏, 详情页给它加模糊背景
     */
    public static boolean isWideImage(VideoDetail detail) {
        // A null detail counts as not wide.
        return detail != null && detail.isLandscape();
    }

    public static boolean isDarkMode(Context context) {
        // Keeps only the night bits of uiMode, so both "not night" and "undefined" give false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 上报页面停留时长
     */
    public static void reportPageStay(String pageName, String enterFrom, long duration) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_name", pageName);
        map.put("enter_from", enterFrom);
        // duration is stored as a boxed long, in whatever unit the caller measured.
        map.put("duration", duration);
        EventTracker.track("stay_page", map);
    }

    /**
     * 上报对视频的操作(0 下载, 1 收藏, 2 设为壁纸), 与图片的操作统计一样
     */
    public static void reportAction(VideoInfo video, int actionType) {
        // A null video, or an id of zero or below, sends nothing.
        if (video == null || video.getVideoId() <= 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", String.valueOf(video.getVideoId()));
        params.put("action_type", String.valueOf(actionType));
        // Both values are sent as strings, and no callback object is passed.
        ApiClient.getObject(ApiConfig.buildUrl("/video/interact/v1/actionStatistics"), params, String.class, null);
    }
}
