package common.core.mvp.image.search.bypic;

import app.biz.repo.picsearch.DialogHelper;
import app.core.base.support.prefs.PrefsHelper;
import app.core.data.api.remote.ResultCallback;
import app.core.data.util.common.lang.Utils;

import java.util.List;

/**
 * Stores a non-empty fetched tab list, then always answers the wrapped callback through onSuccess
 * with DialogHelper.getTabInfos(), even when the request fails.
 */
public class TabInfoCallback implements ResultCallback {
    public final ResultCallback callback;

    public TabInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        callback.onSuccess(DialogHelper.getTabInfos());
    }

    @Override
    public void onSuccess(Object object) {
        List tabInfoList = (List) object;
        // An empty or null result leaves the stored "pic_search_tab_infos_v2" value as it was.
        if (!Utils.isEmpty(tabInfoList)) {
            PrefsHelper.putObject("pic_search_tab_infos_v2", tabInfoList);
        }
        callback.onSuccess(DialogHelper.getTabInfos());
    }
}
