/*
 * Deletes a list of collected video entries through VideoCollectionManager's state. When cloud
 * collection is enabled it posts the list as JSON to the deleteList endpoint; otherwise it calls
 * DbHelper.deleteList. The outcome reaches the callback on the manager's handler as
 * onSuccess(true) or onFailure with a fixed message.
 */
package base.app.feature.media.collect.store;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import media.app.core.storage.db.orm.DbHelper;
import app.core.support.data.json.JsonUtil;
import kit.shared.common.util.callback.ActionCallback;

public class DeleteListTask implements Runnable {
    public final VideoCollectionManager manager;
    public final List list;
    public final ActionCallback callback;


    public DeleteListTask(VideoCollectionManager manager, List list, ActionCallback callback) {
        this.manager = manager;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Decided on each run, so a change in cloud state between scheduling and running picks
            // the other path.
            if (manager.isCloudEnabled()) {
                String url = ApiConfig.buildUrl("/video/collect/v1/deleteList");
                ApiConfig.refresh();
                HashMap<String, String> params = new HashMap<>();
                params.put("list", JsonUtil.toJson(list));
                Response response = ApiClient.execute(url, params);
                // A non-200 status closes the response and throws, which sends control to the
                // failure branch.
                if (response.code() != 200) {
                    response.close();
                    throw new Exception("error");
                }
                String string = response.body().string();
                JSONObject jsonObject = new JSONObject(string);
                // HTTP 200 alone is not enough; a non-zero result_code in the body is also treated
                // as a failure.
                if (jsonObject.getInt("result_code") != 0) {
                    throw new Exception("error");
                }
            } else {
                DbHelper.get().deleteList(list);
            }
            // Reached only after a server result_code of 0 or a finished local delete.
            manager.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
            manager.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure("未知异常");
                    }
                }
            });
        }
    }


}
