/*
 * Republishes selected color resource ids from the app's R class as constants, so code here can
 * name them without importing that R class. Each field is copied directly from the R.color id of
 * the same name.
 */
package com.base.common.ui;

import com.norvanor.tools.pan.R;

/**
 * 颜色资源 id (ColorIds, ColorRes, ColorResources 的调用方都指向这里)
 */
public final class ColorIds {
    public static final int account_vip_color_dark_modes = R.color.account_vip_color_dark_modes;
    public static final int black_trans10 = R.color.black_trans10;
    public static final int black_trans15 = R.color.black_trans15;
    public static final int black_trans20 = R.color.black_trans20;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorOnSurface = R.color.colorOnSurface;
    public static final int colorSurface = R.color.colorSurface;
    public static final int primaryText = R.color.primaryText;
    public static final int tertiaryText = R.color.tertiaryText;
    public static final int transparent = R.color.transparent;
    public static final int ui_gray0 = R.color.ui_gray0;
    public static final int ui_gray1 = R.color.ui_gray1;
    public static final int white = R.color.white;
}
