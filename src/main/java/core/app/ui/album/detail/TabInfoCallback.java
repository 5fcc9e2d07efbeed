package core.app.ui.album.detail;

import core.app.common.store.prefs.PrefsHelper;
import core.app.data.base.util.collection.ListUtils;
import core.app.data.net.api.ResultCallback;
import core.source.remote.album.DialogHelper;

import java.util.List;

// TabInfo 结果回调
public class TabInfoCallback implements ResultCallback {
    public final ResultCallback delegate;

    public TabInfoCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int code, String msg) {
        // An error is turned into an empty success, so the delegate never sees onError. The
        // delegate must be non-null.
        delegate.onSuccess(DialogHelper.empty());
    }

    @Override
    public void onSuccess(Object result) {
        List subTabs = (List) result;
        if (!ListUtils.isEmpty(subTabs)) {
            // Only non-empty lists are stored, so an empty response keeps the previously saved
            // tabs.
            PrefsHelper.putObject("album_tab_infos", subTabs);
            delegate.onSuccess(subTabs);
        } else {
            delegate.onSuccess(DialogHelper.empty());
        }
    }
}
