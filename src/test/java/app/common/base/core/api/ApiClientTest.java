/*
 * Sends feedback requests through ApiClient.getObject to the server from AppServerRule and checks
 * what reaches the callback. It covers the success data, the error code and message, and the
 * common parameters the server recorded.
 */
package app.common.base.core.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.common.net.api.ApiCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.AppServerRule;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    /** Runs the request and returns what reached the callback: "ok:data" or "code:msg". */
    private static String call(String url, Map<String, String> params) throws InterruptedException {
        // A one-slot array lets the anonymous callback store its result; null means nothing has
        // arrived yet.
        final String[] outcome = new String[1];
        ApiClient.getObject(url, params, String.class, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                outcome[0] = "ok:" + data;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                outcome[0] = errorCode + ":" + errorMsg;
            }
        });
        // results are delivered on the main thread
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            // Runs up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds,
            // before giving up and returning null.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    @Test
    public void responsesMapToDataOrErrorCodes() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("type", "301");
        params.put("detailInfo", "壁纸无法设置");
        // A valid request delivers the data "1" to onSuccess.
        assertEquals("ok:1", call("https://api.example/feedback/v1/add", params));
        // the common parameters of ApiClient.init travel with every request
        Map<String, String> stored = appServer.server.feedback.get(0);
        assertEquals("壁纸无法设置", stored.get("detailInfo"));
        assertEquals("default", stored.get("ch"));
        assertEquals("adr", stored.get("os"));

        // An empty map still reaches the server and fails with code 1 and the server's message.
        assertEquals("1:反馈内容为空", call("https://api.example/feedback/v1/add", new HashMap<String, String>()));
        // An unknown path with null params fails with code -1.
        assertEquals("-1:参数错误", call("https://api.example/feedback/v9/none", null));
    }
}
