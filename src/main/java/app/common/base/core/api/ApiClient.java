/*
 * Builds signed requests to an HTTP API. Shared parameters and headers are merged into each call's
 * own maps without overriding values the caller set, the parameters are signed through ApiSigner,
 * and the request goes to HttpClient wrapped in a callback adapter. init must run first, because
 * it fills commonParams and sets the RSA key, secret and sign field that signing and the encrypted
 * paths read. parseResponse turns a raw okhttp Response into an ApiResponse and posts it to the
 * main thread.
 */
package app.common.base.core.api;

import app.base.app.resources.ChannelConfig;
import app.core.common.net.api.ApiResponse;
import app.common.business.service.core.ApiConfig;
import app.core.biz.security.crypto.rsa.RsaUtils;
import app.core.lib.http.HttpClient;
import app.util.AppUtils;
import app.shared.util.params.CommonParams;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import app.common.util.data.json.JsonUtils;

public class ApiClient {

    /**
     * Replaced wholesale by init. Its entries only fill keys the caller left out, so a request
     * that passes its own "ch" keeps that value.
     */
    public static Map<String, String> commonParams = new HashMap<>();
    /**
     * Shared headers, merged the same way. A header set per call, such as postEncrypted's
     * Content-Type, wins over an entry here with the same name.
     */
    public static Map<String, String> commonHeaders = new HashMap<>();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a new map rather than merging into the old one, so anything put into commonParams
     * earlier is dropped. ApiSigner's fields are set last and must be in place before any request
     * is signed.
     */
    public static void init(final String rsaPublicKey, final String apiSecret, final String signField) {
        Map<String, String> commonParams = CommonParams.baseParams("os", "adr");
        commonParams.put("vc", String.valueOf(AppUtils.getVersionCode()));
        ApiConfig.init();
        commonParams.put("pid", String.valueOf(1315));
        commonParams.put("ch", ChannelConfig.getInstance().getChannel());
        ApiClient.commonParams = commonParams;
        ApiSigner.rsaPublicKey = rsaPublicKey;
        ApiSigner.apiSecret = apiSecret;
        ApiSigner.signField = signField;
    }


    // Copies entries from params into target without overwriting existing keys
    public static void putAllIfAbsent(Map<String, String> target, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Checks containsKey rather than the value, so a key the caller mapped to null is kept
            // as null instead of being filled.
            if (!target.containsKey(entry.getKey())) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @UiThread
    public static <T> void getObject(String path, Map<String, String> params, Class<T> clazz, app.core.common.net.api.ApiCallback<T> callback) {
        Map<String, String> httpHeader = new HashMap<>();
        putAllIfAbsent(httpHeader, commonHeaders);
        // A non-null params map is filled and then signed in place, so the caller afterwards sees
        // the common parameters and the signature in it.
        Map<String, String> httpParams = params == null ? new HashMap<String, String>() : params;
        putAllIfAbsent(httpParams, commonParams);
        ApiSigner.sign(httpParams);
        SimpleApiCallback httpCallback = new SimpleApiCallback(callback, clazz);
        HttpClient.get(HttpClient.buildUrl(path, HttpClient.encodeHeaders(httpHeader), HttpClient.encodeParams(httpParams)), httpCallback);
    }

    /**
     * Synchronous variant for background threads. params must be non-null because it is filled in
     * place, commonHeaders is passed directly, and the returned Response should go to
     * parseResponse, which closes it.
     */
    @WorkerThread
    public static Response execute(String path, Map<String, String> params) throws IOException {
        Map<String, String> httpParams = params;
        putAllIfAbsent(httpParams, commonParams);
        ApiSigner.sign(httpParams);
        return HttpClient.execute(path, commonHeaders, httpParams);
    }

    // Decrypts the body when requested, parses it and delivers the result on the main thread
    public static void parseResponse(final Response response, final Class clazz, boolean encryptResponse, final app.core.common.net.api.ApiCallback callback) {
        if (callback != null) {
            // The RSA public key that encrypts requests also decrypts responses here. With
            // encryptResponse false the key is null and the body is parsed as sent.
            final String decryptKey = encryptResponse ? ApiSigner.rsaPublicKey : null;
            Map<String, Object> result = new HashMap<>();
            try {
                int responseCode = response.code();
                // Status codes only preset the error. 4xx and 5xx responses are not successful, so
                // nothing below overwrites that error. A 3xx code sets neither error nor data.
                if (responseCode >= 400 && responseCode < 500) {
                    result.put("errorCode", -1);
                    result.put("errorMsg", "参数错误");
                } else if (responseCode >= 500) {
                    result.put("errorCode", -1);
                    result.put("errorMsg", "服务错误");
                }
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(decryptKey)) {
                        String decryptText = null;
                        if (body != null) {
                            try {
                                PublicKey key = RsaUtils.getPublicKey(decryptKey);
                                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                                cipher.init(Cipher.DECRYPT_MODE, key);
                                decryptText = RsaUtils.decrypt(cipher, body);
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        }
                        // A decryption that threw or produced nothing becomes an IOException,
                        // which the outer catch turns into errorCode -1 with the exception message
                        // appended.
                        if (TextUtils.isEmpty(decryptText)) {
                            throw new IOException("数据异常");
                        }
                        body = decryptText;
                    }
                    JSONObject result_json = new JSONObject(body);
                    // A body without result_code counts as -1, so it is reported as an error
                    // carrying whatever msg holds.
                    int code = result_json.optInt("result_code", -1);
                    if (code == 0) {
                        // isAssignableFrom also accepts supertypes. With clazz Object.class the
                        // first branch matches, so data arrives as a String rather than as a
                        // parsed object.
                        if (clazz.isAssignableFrom(String.class)) {
                            result.put("data", result_json.optString("data"));
                        } else if (clazz.isAssignableFrom(JSONObject.class)) {
                            result.put("data", result_json.optJSONObject("data"));
                        } else if (clazz.isAssignableFrom(JSONArray.class)) {
                            // When data is missing, optString yields an empty string, which the
                            // JSONArray constructor rejects. That exception lands in the catch
                            // below as errorCode -1.
                            result.put("data", new JSONArray(result_json.optString("data")));
                        } else {
                            result.put("data", JsonUtils.fromJson(result_json.optString("data"), clazz));
                        }
                    } else {
                        String msg = result_json.optString("msg");
                        result.put("errorCode", code);
                        result.put("errorMsg", msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.put("errorCode", -1);
                result.put("errorMsg", "服务异常 " + e.getMessage());
            }
            // On success only data is set and code and message stay unassigned. The Integer cast
            // holds because every errorCode stored above is an int.
            ApiResponse response1 = new ApiResponse();
            if (result.containsKey("data")) {
                response1.data = result.get("data");
            }
            if (result.containsKey("errorCode")) {
                response1.code = (Integer) result.get("errorCode");
            }
            if (result.containsKey("errorMsg")) {
                response1.message = (String) result.get("errorMsg");
            }
            mainHandler.post(new DeliverResultRunnable(response1, callback));
        }
        // Reading the body closes it on success; every other path is closed here.
        response.close();
    }

    @UiThread
    public static <T> void getList(String path, Map<String, String> params, Class<T> clazz, app.core.common.net.api.ApiCallback<List<T>> callback) {
        Map<String, String> httpHeader = new HashMap<>();
        putAllIfAbsent(httpHeader, commonHeaders);
        Map<String, String> httpParams = params == null ? new HashMap<String, String>() : params;
        putAllIfAbsent(httpParams, commonParams);
        ApiSigner.sign(httpParams);
        ListCallback listCallback = new ListCallback(callback, clazz);
        // The inner callback is asked for a JSONArray so that ListCallback receives the raw array
        // and converts each element to clazz itself.
        SimpleApiCallback apiCallback = new SimpleApiCallback(listCallback, JSONArray.class);
        HttpClient.get(HttpClient.buildUrl(path, HttpClient.encodeHeaders(httpHeader), HttpClient.encodeParams(httpParams)), apiCallback);
    }

    @UiThread
    public static <T> void postEncrypted(String path, Map<String, String> params, Class<T> clazz, app.core.common.net.api.ApiCallback<T> callback) {
        Map<String, String> httpHeader = new HashMap<>();
        // Put before the merge so that a shared Content-Type header cannot replace the plain text
        // type of the encrypted body.
        httpHeader.put("Content-Type", "text/plain");
        putAllIfAbsent(httpHeader, commonHeaders);
        Map<String, String> httpParams = params == null ? new HashMap<String, String>() : params;
        putAllIfAbsent(httpParams, commonParams);
        ApiSigner.sign(httpParams);
        String json = JsonUtils.toJson(httpParams);
        String text = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                PublicKey key = RsaUtils.getPublicKey(ApiSigner.rsaPublicKey);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                text = RsaUtils.encrypt(cipher, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty JSON string, a bad key or a cipher error all leave text empty. The callback
        // then fails synchronously with -1 and no request is sent.
        if (TextUtils.isEmpty(text)) {
            if (callback != null) {
                callback.onFailure(-1, "参数异常");
            }
            return;
        }
        ApiCallback httpCallback = new ApiCallback(callback, clazz, true);
        HttpClient.post(path, httpHeader, text, httpCallback);
    }

    /**
     * Signed form POST; the response is parsed like getObject's.
     */
    @UiThread
    public static <T> void post(String path, Map<String, String> params, Class<T> clazz, app.core.common.net.api.ApiCallback<T> callback) {
        Map<String, String> httpHeader = new HashMap<>();
        putAllIfAbsent(httpHeader, commonHeaders);
        Map<String, String> httpParams = params == null ? new HashMap<String, String>() : params;
        putAllIfAbsent(httpParams, commonParams);
        ApiSigner.sign(httpParams);
        SimpleApiCallback httpCallback = new SimpleApiCallback(callback, clazz);
        // Parameters travel as a form body through buildRequest and enqueue, whereas getObject
        // passes them to buildUrl for HttpClient.get.
        HttpClient.enqueue(HttpClient.buildRequest(path, HttpClient.encodeHeaders(httpHeader), HttpClient.toFormBody(httpParams)), httpCallback);
    }


}
