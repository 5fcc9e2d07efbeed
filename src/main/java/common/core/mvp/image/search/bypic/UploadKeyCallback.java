package common.core.mvp.image.search.bypic;

import app.main.core.lib.model.ResultCallback;
import app.main.util.common.SaveListTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UploadKeyCallback implements SaveListTask.Callback {

    public final ResultCallback callback;

    public UploadKeyCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        // Every failure reaches the caller with code -1. The callback must not be null.
        callback.onError(-1, message);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast sits outside the try, so non-string data throws instead of being reported as an
        // error.
        String response = (String) data;
        try {
            JsonElement object = JsonParser.parseString(response);
            // The response must be an object with a string "key". Any parse failure is turned into
            // error -1.
            JsonObject root = object.getAsJsonObject();
            String key = root.get("key").getAsString();
            callback.onSuccess(key);
        } catch (Throwable e) {
            callback.onError(-1, "解析异常");
        }
    }

}
