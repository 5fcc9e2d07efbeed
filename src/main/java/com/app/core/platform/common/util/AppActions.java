/*
 * Opens outside apps by package name or by URI, and checks whether a package is installed;
 * launches go through IntentUtils.
 */
package com.app.core.platform.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.util.AppUtils;
import app.wallpaper.ui.common.util.intent.IntentUtils;

/**
 * 打开微信、QQ、支付宝等外部应用(联系客服、转账)
 */
public class AppActions {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * 打开微信, 未安装时提示
     */
    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // A null launch intent means the package is missing or has no launcher activity, so a
        // toast is shown instead.
        if (intent == null) {
            AppUtils.showShortToast("未安装微信");
            return;
        }
        IntentUtils.startActivity(context, intent);
    }

    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开与 QQ 号 qq 的会话
     */
    public static void openQq(Context context, String qq) {
        // qq is appended to the URI as the uin query value, without encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        IntentUtils.startActivity(context, intent);
    }
}
