/*
 * On confirm in the permission prompt, opens this app's details page in settings, then notifies
 * the helper's callbacks with the original results and the permissions to request again.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 权限提示弹窗的"去设置": 打开应用详情设置页, 再把原结果通知回调, toRequestAgain 交给 RequestListener
 */
public class GoSettingCallback implements OnConfirmListener {
    public final PermissionHelper helper;
    public final Activity activity;
    public final String[] permissions;
    public final int[] grantResults;
    public final String[] toRequestAgain;

    public GoSettingCallback(PermissionHelper helper, Activity activity, String[] permissions, int[] grantResults, String[] toRequestAgain) {
        this.helper = helper;
        this.activity = activity;
        this.permissions = permissions;
        this.grantResults = grantResults;
        this.toRequestAgain = toRequestAgain;
    }

    @Override
    public void onConfirm() {
        // If the settings screen cannot be started, the error is only logged, so notifyCallbacks
        // below still runs.
        try {
            // Uri.fromParts gives the package:<name> form that the app details screen expects.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Unlike the cancel path, this passes toRequestAgain instead of null.
        helper.notifyCallbacks(permissions, grantResults, toRequestAgain);
    }
}
