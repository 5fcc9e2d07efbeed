/*
 * Permission callback bound to one fragment and one request code: onGranted opens ACTION_PICK over
 * external video media from that fragment, and onDenied does nothing.
 */
package app.core.business.data.helper;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import app.permission.PermissionRequester;

/**
 * 存储权限授予后从相册选一个视频, 结果带着 requestCode 回到 fragment 的 onActivityResult
 */
public class FragmentPermissionRequest extends PermissionRequester {
    public final Fragment fragment;
    public final int requestCode;

    public FragmentPermissionRequest(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * On denial, the fragment gets no activity result for requestCode.
     */
    @Override
    public void onDenied(String denied) {
    }
}
