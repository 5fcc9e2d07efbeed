/*
 * Lets an activity draw under the status bar, then shifts views down by the status bar height so
 * content is not covered. setTranslucentStatusBar makes the bar transparent and inserts a
 * placeholder view, and getStatusBarHeight looks the height up and caches it in a static field.
 * The padding, margin and root-view helpers all apply that cached height. setStatusBarDarkMode
 * picks light or dark bar icons through vendor fields found by reflection and falls back to system
 * UI flags; setFullScreen toggles the fullscreen window flag.
 */
package app.util;

import app.widget.ViewLayoutUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarUtil {
    public static int statusBarHeight = 0;
    /**
     * Fixed id of the placeholder bar view, so setTranslucentStatusBar finds a bar it added
     * earlier instead of adding a second one.
     */
    public final static int translucentBarId = ViewIds.base_translucent_bar_view;

    /**
     * 沉浸式状态栏
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (activity.getWindow().getDecorView() != null) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar,
                // which is why the helpers below offset views by its height.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        if (activity != null) {
            View view = activity.findViewById(translucentBarId);
            if (view == null) {
                view = new View(activity);
                // The placeholder is one status bar tall and is appended after the existing
                // children of the content container; alpha 0 below keeps it invisible while it
                // still takes that space.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
                view.setId(translucentBarId);
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
            }
            view.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    /**
     * 顶部内边距和高度加上状态栏高度
     */
    public static void applyStatusBarPadding(View v) {
        if (v == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(v.getContext());
        // Both values are added to the current ones, so each call adds the height again. Before
        // layout the height comes from a fixed layout height; a view with neither keeps its size
        // mode and grows with its padding.
        ViewLayoutUtil.setPadding(v, -3, v.getPaddingTop() + statusBarHeight, -3, -3);
        int height = v.getLayoutParams() != null && v.getLayoutParams().height > 0 ? v.getLayoutParams().height : v.getHeight();
        ViewLayoutUtil.setSize(v, -3, height > 0 ? height + statusBarHeight : -3);
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // The lookup runs only while the cached height is zero or below, so a failed lookup is
        // retried on the next call, and a null context just returns whatever is cached, possibly
        // 0.
        if (statusBarHeight <= 0 && context != null) {
            int resource = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resource > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resource);
            } else {
                try {
                    // Fallback when the framework dimen cannot be found by name: its id is read
                    // from the internal R class through reflection, and any failure is printed and
                    // leaves the cached value unchanged.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(o).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return statusBarHeight;
    }

    /**
     * 根布局顶部内边距设为状态栏高度, 内容不被沉浸式状态栏遮住; 找不到根布局(null)时不处理
     */
    public static void fitRootView(View rootView) {
        if (rootView != null) {
            // Unlike applyStatusBarPadding, the top padding passed is the height alone, not added
            // to the current padding, so repeated calls pass the same value.
            ViewLayoutUtil.setPadding(rootView, -3, getStatusBarHeight(rootView.getContext()), -3, -3);
        }
    }

    /**
     * 顶部外边距加上状态栏高度
     */
    public static void applyStatusBarMargin(View v) {
        if (v == null) {
            return;
        }
        // Only views whose layout params carry margins are shifted, and all others are left alone.
        // The height is added to the current top margin, so each call moves the view down again.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int marginTop = ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin;
            ViewLayoutUtil.setMargins(v, -3, marginTop + getStatusBarHeight(v.getContext()), -3, -3);
        }
    }

    /**
     * 状态栏前景色 黑、白
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        // 魅族
        boolean isFlymeSetStatusBarSuccess = false;
        // Callers must pass a non-null activity: except when dark icons are asked for below
        // Android M, each path reads its window without a null check. The first vendor branch is
        // chosen only when Build has a hasSmartBar method.
        try {
            Build.class.getMethod("hasSmartBar");
            isFlymeSetStatusBarSuccess = true;
        } catch (Exception e) {
        }
        if (isFlymeSetStatusBarSuccess) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            try {
                Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
                int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(layoutParams);
                Field field = instance.getDeclaredField("meizuFlags");
                field.setAccessible(true);
                int origin = field.getInt(layoutParams);
                // Dark icons set the vendor bit in meizuFlags and light icons clear it, leaving
                // the other bits as they were; the change takes effect only once the attributes
                // are written back to the window.
                if (darkmode) {
                    field.set(layoutParams, origin | value);
                } else {
                    field.set(layoutParams, (~value) & origin);
                }
                activity.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // MIUI
            boolean isMiuiSetStatusBarSuccess = false;
            try {
                Properties properties = new Properties();
                File root = Environment.getRootDirectory();
                try (FileInputStream in = new FileInputStream(new File(root, "build.prop"))) {
                    properties.load(in);
                }
                // The second vendor branch is taken when build.prop has any of the three keys; a
                // file that cannot be read counts as no match.
                if (properties.getProperty("ro.miui.ui.version.code", null) == null
                        && properties.getProperty("ro.miui.ui.version.name", null) == null
                        && properties.getProperty("ro.miui.internal.storage", null) == null) {
                    isMiuiSetStatusBarSuccess = false;
                } else {
                    isMiuiSetStatusBarSuccess = true;
                }
            } catch (IOException e) {
                isMiuiSetStatusBarSuccess = false;
            }
            if (isMiuiSetStatusBarSuccess) {
                Class<? extends Window> clazz = activity.getWindow().getClass();
                try {
                    int darkModeFlag;
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // setExtraFlags takes a value and a mask, and the mask here is the dark-mode
                    // flag: passing the flag as the value sets it, and passing 0 clears it.
                    extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (darkmode) {
                // Below Android M nothing is changed for dark icons. At M and above the whole
                // visibility value is replaced, so LAYOUT_STABLE is not kept here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // Light icons restore the same flags that setTranslucentStatusBar uses, which
                // drops LIGHT_STATUS_BAR.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 切换全屏: 已全屏时退出, 否则进入 (播放器横屏/竖屏切换时各调一次)
     */
    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        int flag = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if ((activity.getWindow().getAttributes().flags & flag) != 0) {
            activity.getWindow().clearFlags(flag);
        } else {
            activity.getWindow().addFlags(flag);
        }
    }
}
