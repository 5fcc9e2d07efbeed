/*
 * Handles the HTTP response for a single object. On success it decodes the body, parses its
 * "result" field into the resultClass passed to the constructor, and posts that object or an error
 * to the ApiCallback on the main thread. Unlike the list callback, it forwards nothing.
 */
package app.pan.result;

import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;
import app.base.core.support.crypto.codec.ResponseDecoder;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import app.common.util.data.json.JsonUtils;

public class ResultCallback implements Callback {

    public final ApiCallback callback;
    public final Class resultClass;

    /**
     * The parse target comes from the resultClass argument, not from the request's own
     * resultClass.
     */
    public ResultCallback(PanRequest request, ApiCallback callback,Class resultClass){
        this.callback = callback;
        this.resultClass = resultClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppUtils.getMainHandler().post(() -> callback.onError(-1,e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if(response.isSuccessful()){
                String json = ResponseDecoder.decode(response.body().string());
                // Stays null when the decoded body is empty, and onSuccess is then called with
                // null.
                Object result = null;
                if(!TextUtils.isEmpty(json)){
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("result");
                    result = JsonUtils.fromJson(data,this.resultClass);
                }
                Object finalResult = result;
                AppUtils.getMainHandler().post(() -> callback.onSuccess(finalResult));
            }else{
                // A non-2xx response is closed without reading its body and reported as code -1
                // with an empty message.
                response.close();
                AppUtils.getMainHandler().post(() -> callback.onError(-1, ""));
            }
        }catch (Exception e){
            // JSON errors such as a missing "result" key, and decode failures, end here as code -1
            // with the exception message.
            AppUtils.getMainHandler().post(() -> callback.onError(-1,e.getMessage()));
        }

    }
}
