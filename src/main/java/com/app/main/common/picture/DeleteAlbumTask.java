/*
 * Permission callback holding a context and a path: when the requested permission is granted it
 * passes both to DialogHelper.show, and when denied it only shows a short toast.
 */
package com.app.main.common.picture;

import app.permission.PermissionRequester;
import app.util.AppUtils;
import com.shared.ui.dialog.DialogHelper;

import android.content.Context;

public final class DeleteAlbumTask extends PermissionRequester {
    public final Context context;
    public final String path;

    public DeleteAlbumTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onGranted() {
        DialogHelper.show(context, path);
    }

    @Override
    public void onDenied(String permission) {
        AppUtils.showShortToast("");
    }
}
