/*
 * Checks whether a permission's matching app op is allowed for this app's uid and package.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * 应用操作(AppOps)授权检查, 小米等系统授权了运行时权限仍可能在 AppOps 中关闭
 */
public class PermissionOpsChecker {

    /**
     * 没有对应 AppOps 操作的权限视为已授权
     */
    public static boolean isOpsGranted(Context context, String permission) {
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // A missing AppOpsManager also counts as granted; otherwise only MODE_ALLOWED passes, and
        // any other mode such as MODE_IGNORED fails.
        return appOps == null
                || appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
