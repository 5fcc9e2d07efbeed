/*
 * Reads a signature from a signing response: the string at data.sign is passed to the result
 * callback, and a transport error or any parse failure is reported through onFailure with code -1.
 */
package common.core.mvp.image.search.bypic;

import app.core.common.net.api.ApiCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import common.core.data.remote.callback.ResultCallback;

public class SignCallback implements ApiCallback {

    public final ResultCallback callback;

    public SignCallback(ResultCallback callback) {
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
            // Needs a root object holding a "data" object with a string "sign"; if any part is
            // missing, the catch below sends the fixed message "error".
            String signature = root.getAsJsonObject("data").get("sign").getAsString();
            callback.onSuccess(signature);
        } catch (Throwable e) {
            // Catches Throwable, so an exception thrown inside callback.onSuccess also ends up
            // here as a failure.
            callback.onFailure(-1, "error");
        }
    }

}
