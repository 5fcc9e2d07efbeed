/*
 * Mirrors five dimension resource ids from the app's R class, and each field equals its R.dimen
 * counterpart.
 */
package com.base.common.ui;

import com.norvanor.tools.pan.R;

/**
 * 尺寸资源 id
 */
public final class DimenIds {
    public static final int ui_back_padding = R.dimen.ui_back_padding;
    public static final int ui_generate_padding = R.dimen.ui_generate_padding;
    public static final int ui_left_margin = R.dimen.ui_left_margin;
    public static final int ui_title_margin = R.dimen.ui_title_margin;
    public static final int ui_title_max_width = R.dimen.ui_title_max_width;
}
