/*
 * Wraps another callback, turning a raw string response into a single targetClass object, or
 * passing it through untouched when targetClass is String; failures are forwarded unchanged.
 */
package app.common.business.service.core;

import app.common.util.data.json.JsonUtils;
import app.common.business.service.api.ResponseCallback;

public final class StringConvertCallback implements ResponseCallback {
    public final Class targetClass;
    public final ResponseCallback delegate;

    public StringConvertCallback(Class targetClass, ResponseCallback callback) {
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
        // Identity comparison, so only exactly String.class skips parsing; CharSequence or Object
        // still goes through JSON.
        if (targetClass == String.class) {
            delegate.onSuccess(response);
        } else {
            // A parsing exception is reported as onFailure(-1, message). That message may be null.
            Object object;
            try {
                object = JsonUtils.fromJson(response, targetClass);
            } catch (Exception e) {
                delegate.onFailure(-1, e.getMessage());
                // Returning here keeps the delegate from also getting onSuccess after a failure.
                return;
            }
            delegate.onSuccess(object);
        }

    }
}
