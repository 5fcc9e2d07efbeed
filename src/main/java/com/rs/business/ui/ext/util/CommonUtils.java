package com.rs.business.ui.ext.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import android.content.res.Resources;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 系统是否显示底部导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * 底部导航栏高度(像素), 取不到时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 看图页: 导航栏与页面一样为黑色
     */
    public static void setupNavigationBar(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
