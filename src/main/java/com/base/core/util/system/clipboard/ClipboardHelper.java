/*
 * Copies the given text to the clipboard and confirms with a short toast, then opens the Alipay
 * app if a launch intent for it exists.
 */
package com.base.core.util.system.clipboard;

import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;
import app.wallpaper.ui.common.util.intent.IntentUtils;

/**
 * 复制打赏账号并打开支付宝
 */
public class ClipboardHelper {
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static void copyAndOpen(Context context, String text) {
        IntentUtils.copyToClipboard(context, text);
        AppUtils.showShortToast("已复制到剪切板");
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; in that case only the copy and toast happen.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE);
        if (intent != null) {
            IntentUtils.startActivity(context, intent);
        }
    }
}
