/*
 * Sets an activity's status bar color, and does nothing if the activity has no window.
 */
package app.core.business.common.ui.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏背景色
 */
public class StatusBarColorUtil {

    /**
     * color 为颜色值(不是资源 id)
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The status bar color is drawn only when this flag is set, so it is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
