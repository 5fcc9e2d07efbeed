/*
 * Integer division drops any remainder: 1080 px minus 30 px spacing over 3 columns gives 350.
 */
package com.sizing.grid.util;

import app.util.AppUtils;

/**
 * 网格单元尺寸: 总宽度减去间距(dp)后按列数均分
 */
public class GridSizeCalculator {

    public static int itemSize(float spacingDp, int totalWidth, int columns) {
        return (totalWidth - AppUtils.dpToPx(spacingDp)) / columns;
    }
}
