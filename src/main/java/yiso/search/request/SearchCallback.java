/*
 * Adapts an OkHttp callback to ResponseCallback. It parses the JSON body into SearchItem objects
 * on the HTTP thread, then posts the outcome to the main handler, so callers can touch views
 * directly. A successful reply delivers a list, or null when the body is empty. A transport
 * failure, a non-success status or any exception while parsing each become onError with code -1.
 */
package yiso.search.request;

import app.base.business.common.util.data.DataUtils;
import app.core.common.net.api.ApiCallback;
import app.core.lib.http.HttpClient;
import app.base.common.data.json.JsonHelper;
import app.util.AppUtils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import app.common.business.service.api.ResponseCallback;

public class SearchCallback implements Callback {

    public final ResponseCallback callback;

    public SearchCallback(SearchRequest request, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        AppUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-1, e.getMessage());
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                // Reading the body consumes it, so it is read only once here.
                String s = response.body().string();
                List<SearchItem> result = null;
                if (!TextUtils.isEmpty(s)) {
                    // The items must sit in "list" inside the top-level "data" object. If either
                    // key is missing, a JSONException is thrown and caught below, and it becomes
                    // onError.
                    s = new JSONObject(s).getJSONObject("data").getString("list");
                    result = JsonHelper.fromJsonList(s, SearchItem.class);
                    for (SearchItem item : result) {
                        item.url = DataUtils.resolveUrl(item.url);
                        // strip HTML tags from the name
                        item.itemName = item.itemName.replaceAll("<.*?>", "");
                    }
                    // The cleaned list is also posted as JSON to a fixed backend address with no
                    // callback, so that call does not change what the presenter receives.
                    HttpClient.post("http://api.app-backend.example/yiso/addItems", null, JsonHelper.toJson(result), (ApiCallback) null);
                }
                // The result stays null when the body is empty, and that null is what onSuccess
                // delivers.
                final List<SearchItem> finalResult = result;
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(finalResult);
                    }
                });
            } else {
                response.close();
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-1, "");
                    }
                });
            }
        } catch (final Exception e) {
            AppUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, e.getMessage());
                }
            });
        }
    }
}
