package app.wallpaper.ui.listener;

import app.db.model.PickerConfig;
import app.util.AppUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.popup.base.info.PopupCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.business.wallpaper.ui.SmartWpFragment;
import com.rs.business.wallpaper.ui.CategoryTagPopupView;
import app.core.foundation.storage.prefs.SpUtils;
import app.core.business.wallpaper.util.collection.ListUtils;

/**
 * Applies the chosen image source mode. Modes 10 and 13 are not stored here.
 */
public class WallpaperSourceModeSelectListener implements OnSelectListener {
    public final SmartWpFragment fragment;

    public WallpaperSourceModeSelectListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, String text) {
        final int imageSourceMode = SmartWpFragment.sourceModeValues[position];
        switch (imageSourceMode) {
            case 10:
                // The tag popup needs loaded tags. If there are none, a toast is shown and the
                // mode stays unchanged.
                if (ListUtils.isEmpty(fragment.tags)) {
                    AppUtils.showShortToast("数据异常，请退出重进");
                    return;
                }
                fragment.getContext();
                PopupCallback popupCallback = new PopupCallback();
                BasePopupView popupView = new CategoryTagPopupView(fragment, fragment.getContext());
                popupView.popupInfo = popupCallback;
                popupView.show();
                break;
            case 9:
                // Switching to mode 9 also drops the saved net tag list and the preload URL.
                SpUtils.putInt2("wallpaper_image_source_mode", imageSourceMode);
                SpUtils.putObject("wallpaper_net_image_tag_list", null);
                SpUtils.remove2("change_preload_url");
                break;
            case 13:
                // Mode 13 opens the picker with a fresh config, allowing up to 100 images.
                PickerConfig config = PickerConfig.getInstance();
                config.reset();
                config.multiSelect = true;
                config.maxSelectCount = 100;
                PickerConfig.start(fragment.getContext(), fragment);
                break;
            case 12:
                // this mode always ends in a NullPointerException
                if (fragment != null) {
                    throw null;
                }
                throw null;
            default:
                // Every other mode is stored directly.
                SpUtils.putInt2("wallpaper_image_source_mode", imageSourceMode);
                break;
        }

    }
}
