/*
 * Wraps another callback, turning a raw JSON string response into a list of targetClass elements
 * before passing it on; failures are forwarded unchanged.
 */
package app.common.business.service.core;

import com.google.gson.JsonParseException;


import java.util.List;
import app.common.util.data.json.JsonUtils;
import app.common.business.service.api.ResponseCallback;

public final class JsonParseCallback implements ResponseCallback {
    public final Class targetClass;
    public final ResponseCallback delegate;

    public JsonParseCallback(Class targetClass, ResponseCallback callback) {
        this.targetClass = targetClass;
        this.delegate = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        delegate.onFailure(errorCode, errorMsg);
    }



    @Override
    public void onSuccess(Object obj) {
        String response = (String) obj;

        List list = null;
        try {
            list = JsonUtils.fromJsonList(response, targetClass);
        } catch (JsonParseException e) {
            e.printStackTrace();

        }
        if (list != null) {
            delegate.onSuccess(list);
        } else {
            // Reached on a parse error or when parsing gives null, reported with code -1 and an
            // empty message.
            delegate.onFailure(-1, "");
        }

    }
}
