/*
 * Applies the video source mode picked from the popup. Mode 9 and any unlisted mode are stored at
 * once. Mode 10 opens a tag popup and mode 13 asks for storage permissions; neither stores the
 * mode here.
 */
package app.wallpaper.ui.listener;

import android.Manifest;

import app.core.business.data.helper.FragmentPermissionRequest;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.popup.base.info.PopupCallback;
import app.framework.lib.core.collection.utils.CollectionUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.business.wallpaper.ui.SmartVideoWpFragment;
import app.core.foundation.storage.prefs.SpUtils;
import com.rs.business.wallpaper.ui.VideoTagPopupView;

public class VideoSourceSelectListener implements OnSelectListener {
    public final SmartVideoWpFragment fragment;

    public VideoSourceSelectListener(SmartVideoWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int i, String s) {
        final int mode = SmartVideoWpFragment.sourceModeValues[i];
        switch (mode) {
            case 9:
                // Besides the mode, the net tag list is cleared to null and the preload URL key is
                // removed.
                SpUtils.putInt("video_wallpaper_source_mode", mode);
                SpUtils.putObject("video_wallpaper_net_tag_list", null);
                SpUtils.remove("change_preload_url");
                break;
            case 10:
                // Without loaded tags the tag popup cannot be filled, so a toast is shown and
                // nothing changes.
                if (CollectionUtils.isEmpty(fragment.tagList)) {
                    AppUtils.showShortToast("数据异常，请退出重进");
                    return;
                }
                PopupCallback popupCallback = new PopupCallback();
                BasePopupView popupView = new VideoTagPopupView(fragment, fragment.getContext());
                // A fresh PopupCallback is attached as popupInfo before show().
                popupView.popupInfo = popupCallback;
                popupView.show();
                break;
            case 13:
                // The permission result is routed through a FragmentPermissionRequest for this
                // fragment with request code 79.
                PermissionHelper.getInstance().requestFragmentPermissions(fragment, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                }, new FragmentPermissionRequest(fragment, 79));
                break;
            default:
                SpUtils.putInt("video_wallpaper_source_mode", mode);
                break;
        }

    }
}
