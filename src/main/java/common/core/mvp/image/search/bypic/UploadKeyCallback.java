/*
 * Takes the upload key from a response whose root object holds a string "key", passes it to the
 * result callback, and reports a transport error or an unreadable response through onFailure with
 * code -1.
 */
package common.core.mvp.image.search.bypic;

import app.core.common.net.api.ApiCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import common.core.data.remote.callback.ResultCallback;

public class UploadKeyCallback implements ApiCallback {

    public final ResultCallback callback;

    public UploadKeyCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onFailure(-1, message);
    }

    @Override
    public void onSuccess(Object data) {
        String response = (String) data;
        try {
            JsonElement object = JsonParser.parseString(response);
            JsonObject root = object.getAsJsonObject();
            // A missing "key" or a response that is not a JSON object throws here and is caught
            // below.
            String key = root.get("key").getAsString();
            callback.onSuccess(key);
        } catch (Throwable e) {
            // Catches Throwable, so an exception thrown inside callback.onSuccess is also reported
            // as this parse failure.
            callback.onFailure(-1, "解析异常");
        }
    }

}
