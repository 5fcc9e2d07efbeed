/*
 * Wraps an ApiCallback so that the delegate always receives a success. A non-empty tab list is
 * saved to prefs under album_tab_infos and passed on, while an error or an empty list yields
 * BoardAlbumParser.empty() instead.
 */
package core.app.ui.album.detail;

import app.core.common.net.api.ApiCallback;
import core.source.remote.album.BoardAlbumParser;

import java.util.List;
import core.app.common.store.prefs.PrefsHelper;
import app.core.business.wallpaper.util.collection.ListUtils;

// TabInfo 结果回调
public class TabInfoCallback implements ApiCallback {
    public final ApiCallback delegate;

    public TabInfoCallback(ApiCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int code, String msg) {
        delegate.onSuccess(BoardAlbumParser.empty());
    }

    @Override
    public void onSuccess(Object result) {
        List subTabs = (List) result;
        if (!ListUtils.isEmpty(subTabs)) {
            PrefsHelper.putObject("album_tab_infos", subTabs);
            delegate.onSuccess(subTabs);
        } else {
            delegate.onSuccess(BoardAlbumParser.empty());
        }
    }
}
