package base.app.feature.media.collect.store;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import app.core.common.net.api.ApiCallback;
import app.core.data.store.local.db.DaoProvider;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.base.common.data.json.JsonHelper;

/**
 * Deletes a list of video collections, either on the server or locally, depending on
 * VideoCollectionManager.isCloudEnabled at run time. The result is posted to the main thread.
 */
public class DeleteListTask implements Runnable {
    public final VideoCollectionManager manager;
    public final List list;
    public final ApiCallback callback;


    public DeleteListTask(VideoCollectionManager manager, List list, ApiCallback callback) {
        this.manager = manager;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (manager.isCloudEnabled()) {
                String url = ApiConfig.buildUrl("/video/collect/v1/deleteList");
                ApiConfig.init();
                HashMap<String, String> params = new HashMap<>();
                params.put("list", JsonHelper.toJson(list));
                Response response = ApiClient.execute(url, params);
                // A non-200 status or a non-zero result_code is turned into an exception, so every
                // failure reaches the single failure callback. In cloud mode, local rows are never
                // touched.
                if (response.code() != 200) {
                    throw new Exception("error");
                }
                String string = response.body().string();
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.getInt("result_code") != 0) {
                    throw new Exception("error");
                }
            } else {
                DaoProvider.getDao().deleteList(list);
            }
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
                        // The same message is given whatever the cause, and the cause is only
                        // logged.
                        callback.onFailure("未知异常");
                    }
                }
            });
        }
    }


}
