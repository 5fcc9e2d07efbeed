/*
 * Used by onUserUpdate as the callback of syncCloudCollect. Once the local upload succeeds, it
 * requests the cloud folder information from the v2 infos endpoint and hands the response to
 * ParseFolderListCallback.
 */
package base.app.feature.media.collect.store;

import app.common.base.core.api.ApiClient;
import app.main.feature.image.collect.data.ParseFolderListCallback;
import app.common.business.service.core.ApiConfig;
import common.core.data.remote.callback.ResultCallback;

public class SyncStartCallback implements ResultCallback<Boolean> {
    public final CollectImageManager manager;

    public SyncStartCallback(CollectImageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Boolean obj) {
        String url = ApiConfig.buildUrl("/image/collect/v2/infos");
        ApiConfig.refresh();
        ApiClient.getObject(url, null, String.class, new ParseFolderListCallback(this));
    }

    /**
     * A failed sync is ignored here, so no folder fetch happens and the folders loaded earlier are
     * kept.
     */
    @Override
    public void onFailure(int i, String s) {

    }
}
