/*
 * Handles cancel on the permission prompt by passing the original permissions and grant results to
 * the helper's callbacks. It passes null as the re-request list, so nothing is offered again.
 */
package app.permission;

import android.app.Activity;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * 权限提示弹窗的"取消": 按原结果通知回调
 */
public class CancelCallback implements OnCancelListener {
    public final PermissionHelper helper;
    public final Activity activity;
    public final String[] permissions;
    public final int[] grantResults;

    public CancelCallback(PermissionHelper helper, Activity activity, String[] permissions, int[] grantResults) {
        this.helper = helper;
        this.activity = activity;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void onCancel() {
        helper.notifyCallbacks(permissions, grantResults, null);
    }
}
