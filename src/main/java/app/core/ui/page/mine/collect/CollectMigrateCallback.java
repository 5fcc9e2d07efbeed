/*
 * Reports the result of migrating collected images. An error only shows a toast. Success shows a
 * toast, turns off the fragment's selection mode, and resets paging so the list reloads.
 */
package app.core.ui.page.mine.collect;

import app.util.AppUtils;

import com.rs.bs.img.mine.collect.CollectImageFragment;
import app.core.base.net.callback.RequestCallback;

public class CollectMigrateCallback implements RequestCallback {
    public final CollectImageFragment fragment;

    public CollectMigrateCallback(CollectImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        AppUtils.showShortToast(msg);
    }

    @Override
    public void onSuccess(Object data) {
        String msg = (String) data;
        AppUtils.showShortToast("迁移完成");
        CollectImageFragment.setSelectionMode(fragment, false);
        fragment.resetPageAndReload();
    }
}
