/*
 * Keeps at most one locked window at a time. lockWindow sets FLAG_NOT_TOUCHABLE on an activity's
 * window and remembers it weakly. A later unlockWindow clears the flag on whichever window was
 * remembered, then forgets it. hideSystemBars works on its own on the given activity.
 */
package core.util.android.ui.window.helper;

import android.app.Activity;
import android.view.Window;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 窗口工具: 隐藏系统栏; 打开下一个页面前锁住当前窗口的触摸, 下一个页面显示后再解锁
 */
public class WindowHelper {

    /**
     * This field is shared by every caller. A second lockWindow before unlockWindow replaces the
     * reference and leaves the first window's flag set.
     */
    public static WeakReference<Window> lockedWindow;

    /**
     * 隐藏状态栏和导航栏, 从边缘滑动可临时呼出
     */
    public static void hideSystemBars(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public static void lockWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The reference is weak, so a window whose activity is gone can be collected. unlockWindow
        // then finds null and does nothing.
        lockedWindow = new WeakReference<>(window);
    }

    /**
     * 解开之前锁住的窗口 (不一定是 activity 自己的窗口)
     */
    public static void unlockWindow(Activity activity) {
        Window window = lockedWindow == null ? null : lockedWindow.get();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        // Cleared even when nothing was unlocked, so calling unlockWindow twice is harmless.
        lockedWindow = null;
    }
}
