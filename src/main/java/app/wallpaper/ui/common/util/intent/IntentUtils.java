/*
 * Starts activities without letting launch failures escape, copies plain text to the clipboard,
 * and checks saved preferences for a Referer entry stored under a url's host.
 */
package app.wallpaper.ui.common.util.intent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.base.common.data.prefs.SpHelper;

/**
 * 跳转与剪贴板工具
 */
public class IntentUtils {

    /**
     * 没有可以打开的页面时不崩溃
     */
    public static void startActivity(Context context, Intent intent) {
        // Any exception, such as no activity matching the intent, is printed and swallowed, so the
        // caller cannot tell whether anything opened.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("url", text));
        }
    }

    /**
     * 链接的域名存有 Referer(以域名为键)时, 需要带 Referer 请求
     */
    public static boolean needsReferer(String url) {
        // A url without a host gives false before the prefs are read; otherwise only a non-empty
        // stored value counts.
        String host = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(SpHelper.getStringOrDefault(host, null));
    }
}
