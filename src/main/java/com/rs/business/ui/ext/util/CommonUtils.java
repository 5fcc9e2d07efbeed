package com.rs.business.ui.ext.util;

import android.content.Context;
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
}
