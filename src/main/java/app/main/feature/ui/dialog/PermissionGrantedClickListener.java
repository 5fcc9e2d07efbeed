/*
 * Continues the waiting operation by reporting success with true to the given callback.
 */
package app.main.feature.ui.dialog;

import android.view.View;

import app.core.common.net.api.ApiCallback;

/**
 * 权限弹窗的"已授权": 继续原来的操作
 */
public class PermissionGrantedClickListener implements View.OnClickListener {
    public final ApiCallback<Boolean> listener;

    public PermissionGrantedClickListener(ApiCallback<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The callback must not be null, and it fires again on each click.
        listener.onSuccess(true);
    }
}
