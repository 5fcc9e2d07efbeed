/*
 * When the fragment's popup is created, refreshes the fragment's source text so the label reflects
 * the stored source.
 */
package app.wallpaper.ui.listener;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lxj.xpopup.core.BasePopupView;
import com.rs.business.wallpaper.ui.SmartWpFragment;

public class SmartWpPopupListener extends SimpleCallback {
    public final SmartWpFragment fragment;

    public SmartWpPopupListener(SmartWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        fragment.updateSourceText();
    }
}
