/*
 * Checks the current state of each requested permission and passes the resulting array straight to
 * the activity's onRequestPermissionsResult with the given request code. The activity must
 * implement ActivityCompat.OnRequestPermissionsResultCallback, or the cast throws
 * ClassCastException.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

/**
 * API 23 以下没有系统弹窗, 直接按当前授权状态回调 onRequestPermissionsResult
 */
public class PermissionRequestTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // Any PermissionChecker result other than granted becomes PERMISSION_DENIED, so the
            // array holds only the two PackageManager values.
            grantResults[i] = PermissionChecker.checkSelfPermission(activity, permissions[i]) == PermissionChecker.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
