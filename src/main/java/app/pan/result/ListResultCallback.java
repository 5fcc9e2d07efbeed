/*
 * Handles the HTTP response of a list search. On success it decodes the body, reads its "result"
 * field and parses that into a list of the request's resultClass. It then posts the list, or an
 * error, to the RequestCallback on the main thread. For ResourceDetail and ResourceInfo results,
 * the raw "result" JSON is also posted to a per-type endpoint with no callback.
 */
package app.pan.result;

import app.base.common.data.json.JsonHelper;
import app.core.lib.http.HttpClient;
import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;
import app.base.core.support.crypto.codec.ResponseDecoder;
import app.search.model.ResourceDetail;
import app.search.model.ResourceInfo;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import app.core.base.net.callback.RequestCallback;

public class ListResultCallback implements Callback {

    public final PanRequest request;
    public final RequestCallback callback;

    public ListResultCallback(PanRequest request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures report code -1 with the exception message, posted so the callback
        // runs on the main thread.
        AppUtils.getMainHandler().post(() -> callback.onError(-1, e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                String json = ResponseDecoder.decode(response.body().string());
                // Stays null when the decoded text is empty, so onSuccess can then receive null
                // instead of a list.
                List result = null;
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("result");
                    result = JsonHelper.fromJsonList(data, request.resultClass);
                    // Forward the raw result items to the server
                    if (request.resultClass == ResourceDetail.class) {
                        HttpClient.post("https://api.appserver.example/wx/ali/addItems", (Map) null, data, (ApiCallback) null);
                    } else if (request.resultClass == ResourceInfo.class) {
                        HttpClient.post("https://api.appserver.example/wx/lz/addItems", (Map) null, data, (ApiCallback) null);
                    }
                }
                // The lambda cannot capture the reassigned result, so it gets this effectively
                // final copy.
                List finalResult = result;
                AppUtils.getMainHandler().post(() -> callback.onSuccess(finalResult));
            } else {
                response.close();
                // A non-2xx response is closed without reading its body and reported as code -1
                // with an empty message.
                AppUtils.getMainHandler().post(() -> callback.onError(-1, ""));
            }
        } catch (Exception e) {
            // A missing "result" key, malformed JSON or a failing decode ends here as code -1 with
            // the exception message.
            AppUtils.getMainHandler().post(() -> callback.onError(-1, e.getMessage()));
        }

    }
}
