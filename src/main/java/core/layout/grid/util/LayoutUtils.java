/*
 * calcColumnWidth passes spacing, total width and column count unchanged to the inherited
 * itemSize.
 */
package core.layout.grid.util;

import com.sizing.grid.util.GridSizeCalculator;

/**
 * 网格列宽(同 GridSizeCalculator)
 */
public class LayoutUtils extends GridSizeCalculator {

    public static int calcColumnWidth(float spacingDp, int totalWidth, int columns) {
        return itemSize(spacingDp, totalWidth, columns);
    }
}
