/*
 * Inherits all of ViewUtils and adds setLayoutSize, which passes width and height straight to
 * ViewLayoutUtil.setSize.
 */
package core.app.business.wallpaper.ui.util;

import android.view.View;

import com.base.common.util.view.ext.ViewUtils;

import app.widget.ViewLayoutUtil;

/**
 * View 工具(同 ViewUtils), 加上按宽高设置布局尺寸(-3 保持原值)
 */
public class UiUtils extends ViewUtils {

    public static void setLayoutSize(View view, int width, int height) {
        ViewLayoutUtil.setSize(view, width, height);
    }
}
