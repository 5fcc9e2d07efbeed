/*
 * Handles clicks on the camera cell. It ignores the stored holder and asks the shared PickerConfig
 * to start the camera, using the picker activity's camera request code.
 */
package app.db.model.click;

import android.app.Activity;
import android.view.View;

import com.rs.foundation.ip.adapter.ImageRecyclerAdapter;
import com.rs.foundation.ip.ui.ImagePickerTempActivity;

import app.db.model.PickerConfig;

/**
 * 拍照格: 打开相机, 照片由选择页的 onActivityResult 接收
 */
public class CameraClickListener implements View.OnClickListener {
    public final ImageRecyclerAdapter.CameraViewHolder holder;

    public CameraClickListener(ImageRecyclerAdapter.CameraViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the clicked view's Context to be an Activity; any other Context throws
        // ClassCastException here.
        PickerConfig.getInstance().startCamera((Activity) v.getContext(), ImagePickerTempActivity.REQUEST_CAMERA);
    }
}
