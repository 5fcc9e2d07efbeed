/*
 * Carries the file URI and activity from ApkOneInstallerActivity through the storage permission
 * request. A grant starts the install of that URI, and a denial finishes the activity.
 */
package com.norvanor.tools.tool.wxapk;

import app.permission.PermissionRequester;

import android.net.Uri;

public final class InstallPermissionCallback extends PermissionRequester {
    public final Uri uri;
    public final ApkOneInstallerActivity activity;

    public InstallPermissionCallback(Uri uri, ApkOneInstallerActivity activity) {
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        ApkOneInstallerActivity.startInstall(this.activity, this.uri);
    }

    @Override
    public void onDenied(String tag) {
        this.activity.finish();
    }
}
