/*
 * Static view helpers that are shared by subclassing. Every method that takes a view quietly does
 * nothing, or returns false or null, when that view is null. They cover visibility, turning an
 * image address into a Glide model, swallowing clicks, capturing a view as a bitmap, showing the
 * soft keyboard and padding for the navigation bar.
 */
package com.base.common.util.view.ext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.model.GlideUrl;
import com.rs.business.ui.ext.util.CommonUtils;

import app.wallpaper.core.common.util.image.UrlUtils;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * view 为 null 时不处理
     */
    public static void setVisibility(View view, int visibility) {
        // Comparing first means an unchanged value makes no setVisibility call.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean isVisible(View view) {
        // INVISIBLE, GONE and a null view all count as not visible. Only the view's own flag is
        // checked, not its parents'.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 图片地址转成 Glide 的加载模型; 地址为空时返回 null(显示占位图)
     */
    public static GlideUrl toImageUrl(String url) {
        // The emptiness check runs on the normalized address, so an input that normalizes to empty
        // also yields null.
        url = UrlUtils.normalizeUrl(url);
        return TextUtils.isEmpty(url) ? null : new GlideUrl(url);
    }

    /**
     * 面板等控件自己接住点击, 不让点击落到下面的图片上
     */
    public static void initTouchTarget(View view) {
        if (view != null) {
            // A clickable view consumes the touch events it receives, so they stop here instead of
            // reaching views beneath it.
            view.setClickable(true);
        }
    }

    /**
     * 按控件当前显示的样子截图, 控件还没有大小时返回 null
     */
    public static Bitmap captureView(View view) {
        // Width and height are 0 before the first layout, and createBitmap throws for a zero size,
        // hence the early null.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the view and its children as they are now; ARGB_8888 keeps transparent areas
        // transparent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes before showSoftInput because the input method attaches only to the focused
        // view. SHOW_IMPLICIT marks the request as not user-initiated.
        view.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 底部弹窗的内容让出导航栏的高度
     */
    public static void adjustInsets(View view) {
        if (view != null && CommonUtils.hasNavigationBar(view.getContext())) {
            // The bar height is added to the existing bottom padding, so calling this twice on the
            // same view adds it twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                    view.getPaddingBottom() + CommonUtils.getNavigationBarHeight(view.getContext()));
        }
    }
}
