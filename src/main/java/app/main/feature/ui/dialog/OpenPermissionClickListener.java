/*
 * Opens this app's page in system settings when clicked, so the user can grant a permission there.
 */
package app.main.feature.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.core.common.net.api.ApiCallback;

/**
 * 权限弹窗的"去打开": 打开本应用的系统设置页去授权
 */
public class OpenPermissionClickListener implements View.OnClickListener {
    public final ApiCallback<Boolean> listener;
    public final Activity context;

    public OpenPermissionClickListener(ApiCallback<Boolean> listener, Activity context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The "package:" URI built from the activity's own package name picks this app's details
        // page rather than a general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
