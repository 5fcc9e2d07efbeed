/*
 * Only when BuildConfig.DEBUG is true and config is non-null, logs the config's name, request type
 * and params at debug level.
 */
package app.core.base.support.debug;

import android.util.Log;

import app.core.common.net.api.model.RequestConfig;
import app.core.common.util.BuildConfig;

/**
 * 调试时打印信息流的请求配置
 */
public class RequestLogger {

    public static void logRequest(RequestConfig config) {
        if (BuildConfig.DEBUG && config != null) {
            Log.d("RequestLogger", config.name + " " + config.requestType + " " + config.params);
        }
    }
}
