/*
 * Classifies the active connection. With no active network or no connection the result is NONE,
 * Wi-Fi is WIFI, and any other connected type counts as MOBILE.
 */
package app.core.lib.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.AppUtils;

/**
 * 当前网络类型（下载任务"仅 WIFI"时使用）
 */
public class NetworkUtil {
    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    /**
     * volatile, so a value written on one thread is seen by readers on other threads.
     */
    public static volatile NetworkType networkType;

    public static NetworkType detectNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}
