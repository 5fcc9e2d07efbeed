/*
 * Adds nothing to FragmentPermissionRequest; its only constructor passes the fragment and request
 * code straight through.
 */
package app.core.wallpaper.media.video;

import androidx.fragment.app.Fragment;

import app.core.business.data.helper.FragmentPermissionRequest;

/**
 * 滚动视频页选视频(同 FragmentPermissionRequest)
 */
public class RollVideoApplyAction extends FragmentPermissionRequest {
    public RollVideoApplyAction(Fragment fragment, int requestCode) {
        super(fragment, requestCode);
    }
}
