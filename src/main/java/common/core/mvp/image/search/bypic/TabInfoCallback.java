package common.core.mvp.image.search.bypic;

import common.image.search.helper.ImageSearchHelper;
import app.core.common.net.api.ApiCallback;
import app.framework.lib.core.collection.utils.CollectionUtils;

import java.util.List;
import core.app.common.store.prefs.PrefsHelper;

/**
 * Stores a non-empty fetched tab list, then always answers the wrapped callback through onSuccess
 * with ImageSearchHelper.getTabInfos(), even when the request fails.
 */
public class TabInfoCallback implements ApiCallback {
    public final ApiCallback callback;

    public TabInfoCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        callback.onSuccess(ImageSearchHelper.getTabInfos());
    }

    @Override
    public void onSuccess(Object object) {
        List tabInfoList = (List) object;
        // An empty or null result leaves the stored "pic_search_tab_infos_v2" value as it was.
        if (!CollectionUtils.isEmpty(tabInfoList)) {
            PrefsHelper.putObject("pic_search_tab_infos_v2", tabInfoList);
        }
        callback.onSuccess(ImageSearchHelper.getTabInfos());
    }
}
