/*
 * Calls SmartVideoWpFragment.refreshSourceView for the bound fragment as soon as the popup is
 * created, so the source view is brought up to date each time the popup is built.
 */
package app.wallpaper.ui.listener;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.business.wallpaper.ui.SmartVideoWpFragment;

public class VideoPopupListener extends SimpleCallback {
    public final SmartVideoWpFragment fragment;

    public VideoPopupListener(SmartVideoWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        SmartVideoWpFragment.refreshSourceView(fragment);
    }
}
