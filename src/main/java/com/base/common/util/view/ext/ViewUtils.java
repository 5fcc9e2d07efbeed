package com.base.common.util.view.ext;

import android.view.View;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * view 为 null 时不处理
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
