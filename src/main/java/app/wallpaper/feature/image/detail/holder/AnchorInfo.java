/*
 * Records where a view sits on screen, together with its adapter position and the VideoDetail it
 * shows. The instance is Serializable, so it can be stored or passed as one value. fromView reads
 * the view's screen position and size and shifts the top edge up by a notch or status bar height.
 * That height comes from a chain of vendor checks that fall back to zero.
 */
package app.wallpaper.feature.image.detail.holder;

import app.util.AppUtils;
import app.util.StatusBarUtil;
import app.core.common.net.api.model.VideoDetail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.io.Serializable;
import java.lang.reflect.Method;

public class AnchorInfo implements Serializable {
    public int position;
    public int left;
    public int top;
    public int width;
    public int height;
    public VideoDetail target;

    /**
     * With a null view, only position and target are set, and left, top, width and height stay 0.
     */
    public static AnchorInfo fromView(View view, VideoDetail target, int position) {
        AnchorInfo anchor = new AnchorInfo();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            anchor.left = location[0];
            anchor.top = location[1];
            // 屏幕坐标减去刘海/状态栏的高度
            anchor.top -= getStatusBarHeight(AppUtils.getActivity(view.getContext()).getWindow());
            anchor.width = view.getWidth();
            anchor.height = view.getHeight();
        }
        anchor.position = position;
        anchor.target = target;
        return anchor;
    }


    /**
     * Tries a vendor notch API through reflection, then a second vendor feature flag via
     * reflection and then a system feature. If either reports a notch, it returns the status bar
     * height. Otherwise it picks an index from the upper-cased Build.BRAND and returns a per-brand
     * value. Unknown brands return 0.
     */
    private static int getStatusBarHeight(Window window) {
        int notchWidth = 0;
        Context context = window.getContext();
        boolean isNotchHuawei = false;
        // Reflection failures are swallowed, so a missing vendor class just leaves the flag false
        // and the next check runs.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            isNotchHuawei = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        if (isNotchHuawei) {
            return StatusBarUtil.getStatusBarHeight(window.getContext());
        }
        boolean isNotchOPPO = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            isNotchOPPO = (Boolean) method.invoke(FtFeature, 0x00000020);
        } catch (Throwable e) {
        }
        if (!isNotchOPPO) {
            PackageManager packageManager = context.getPackageManager();
            isNotchOPPO = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
        if (isNotchOPPO) {
            return StatusBarUtil.getStatusBarHeight(window.getContext());
        }
        // Each brand match maps to a case below, and any other brand maps to 0, which returns 0
        // and leaves the top edge unchanged.
        int notchIndex;
        String BRAND = Build.BRAND.trim().toUpperCase();
        if (BRAND.contains("HUAWEI")) {
            notchIndex = 2;
        } else if (BRAND.contains("OPPO")) {
            notchIndex = 1;
        } else if (BRAND.contains("VIVO")) {
            notchIndex = 3;
        } else {
            notchIndex = 0;
        }
        switch (notchIndex) {
            case 1:
                notchWidth = StatusBarUtil.getStatusBarHeight(context);
                break;
            case 2:
                // Defaults to {0, 0}, so when the vendor size call fails, ret[1] yields a height
                // of 0.
                int[] ret = new int[]{0, 0};
                try {
                    ClassLoader classLoader = context.getClassLoader();
                    Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                    ret = (int[]) get.invoke(HwNotchSizeUtil);
                } catch (ClassNotFoundException e) {

                } catch (NoSuchMethodException e) {

                } catch (Exception e) {
                } catch (Throwable e) {
                }
                notchWidth = ret[1];
                break;
            case 3:
                // A fixed 32 dp converted to pixels for this brand, with no device query.
                notchWidth = AppUtils.dp2px(32.0F);
                break;
        }
        return notchWidth;
    }

}
