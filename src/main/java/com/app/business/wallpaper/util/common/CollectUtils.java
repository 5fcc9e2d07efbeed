/*
 * Thin wrappers that pass status-bar, margin and file calls on to other utilities. Only
 * applyBottomInset adds logic of its own, padding a view above the navigation bar.
 */
package com.app.business.wallpaper.util.common;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.base.util.io.file.ops.FileUtils;
import app.core.business.common.ui.statusbar.StatusBarColorUtil;
import app.util.StatusBarUtil;
import app.widget.ViewLayoutUtil;

import java.io.File;

/**
 * 智能壁纸页用到的状态栏、边距和文件操作
 */
public class CollectUtils {

    public static void setupStatusBar(Activity activity) {
        StatusBarUtil.setTranslucentStatusBar(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarColorUtil.setStatusBarColor(activity, color);
    }

    /**
     * 设置外边距, -3 保持原值
     */
    public static void applyInsets(View view, int left, int top, int right, int bottom) {
        ViewLayoutUtil.setMargins(view, left, top, right, bottom);
    }

    /**
     * 底部留出导航栏的高度
     */
    public static void applyBottomInset(View view) {
        if (view == null) {
            return;
        }
        // The starting bottom padding is captured once, so each insets dispatch sets base plus bar
        // height instead of adding up: 16 px of padding and a 48 px bar give 64 px every time.
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom + bars.bottom);
            // The insets are returned unchanged for the rest of the dispatch.
            return insets;
        });
    }

    public static void clearDir(File dir) {
        FileUtils.clearDirectory(dir);
    }

    public static boolean copyFile(String from, String to) {
        return FileUtils.copyFile(from, to);
    }
}
