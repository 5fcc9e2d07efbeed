package app.wallpaper.ui.listener;

import app.popup.base.callback.ParseFolderListCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.business.wallpaper.ui.SmartWpFragment;

/**
 * Refreshes the fragment's source view when the folder popup is created.
 */
public class SmartWpPopupListener extends ParseFolderListCallback {
    public final SmartWpFragment fragment;

    public SmartWpPopupListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        SmartWpFragment.refreshSourceView(fragment);
    }
}
