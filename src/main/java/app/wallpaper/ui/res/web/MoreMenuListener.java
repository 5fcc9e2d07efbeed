/*
 * Forwards a popup menu selection to WebViewActivity.handleMenuItem with the stored activity.
 */
package app.wallpaper.ui.res.web;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.rs.business.abs.web.WebViewActivity;

/**
 * 网页"更多"菜单的选择: 交给 WebViewActivity.handleMenuItem
 */
public class MoreMenuListener implements OnSelectListener {
    public final WebViewActivity activity;

    public MoreMenuListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String text) {
        // Only the position is passed on and the item text is ignored, so positions must follow
        // the menu's order.
        WebViewActivity.handleMenuItem(activity, position);
    }
}
