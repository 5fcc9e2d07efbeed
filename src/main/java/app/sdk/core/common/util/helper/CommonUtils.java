/*
 * Finds the name of the process this code runs in.
 */
package app.sdk.core.common.util.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 隐私进程与主进程区分时用到的进程信息
 */
public class CommonUtils {

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        // From API 28 on, the name comes directly from Application.getProcessName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the manager or the list is missing, or no entry matches this pid, the method falls
        // back to the package name, which is the main process's default name.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
