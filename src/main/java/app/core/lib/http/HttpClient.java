package app.core.lib.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core.common.net.api.ApiCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client: one OkHttpClient for every request. Asynchronous calls take either an OkHttp
 * Callback or an ApiCallback, which receives the response body as a String on the main thread, or
 * onFailure(-1, message) for a network error or an HTTP status outside 2xx.
 *
 * The system property "app.server" (e.g. http://127.0.0.1:8080) sends every request to that server instead
 * of the host in its URL; the original host goes along in the header "X-Original-Host". Unset, requests go
 * where their URLs say.
 */
public class HttpClient {

    public static final String SERVER_PROPERTY = "app.server";
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerRedirect())
            .build();

    /**
     * Rewrites scheme, host and port to the server named by the "app.server" setting.
     */
    public static final class ServerRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (TextUtils.isEmpty(server)) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url();
            return chain.proceed(request.newBuilder()
                    .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .header(ORIGINAL_HOST_HEADER, url.host())
                    .build());
        }
    }

    public static Headers encodeHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * URL-encoded query string of the parameters, "" for none.
     */
    public static String encodeParams(Map<String, String> params) {
        HttpUrl.Builder builder = new HttpUrl.Builder().scheme("http").host("localhost");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String query = builder.build().encodedQuery();
        return query == null ? "" : query;
    }

    /**
     * GET request for url plus the encoded query, with the given headers.
     */
    public static Request buildUrl(String url, Headers headers, String query) {
        if (!TextUtils.isEmpty(query)) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        return new Request.Builder().url(url).headers(headers).build();
    }

    /**
     * POST request with the given body.
     */
    public static Request buildRequest(String url, Headers headers, RequestBody body) {
        return new Request.Builder().url(url).headers(headers == null ? encodeHeaders(null) : headers).post(body).build();
    }

    public static FormBody toFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Multipart form with the parameters and the file as part "file", for an upload to url.
     */
    public static MultipartBody buildMultipartBody(String url, Map<String, String> params, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        builder.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        return builder.build();
    }

    /**
     * Text body, typed by the "Content-Type" header when given, JSON otherwise.
     */
    public static RequestBody toTextBody(Map<String, String> headers, String text) {
        String type = headers == null ? null : headers.get("Content-Type");
        return RequestBody.create(text == null ? "" : text,
                MediaType.get(TextUtils.isEmpty(type) ? "application/json; charset=utf-8" : type));
    }

    public static Call enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public static Call enqueue(Request request, ApiCallback callback) {
        return enqueue(request, wrap(callback));
    }

    public static Call get(Request request, Callback callback) {
        return enqueue(request, callback);
    }

    public static Call get(String url, Map<String, String> headers, Map<String, String> params, Callback callback) {
        return enqueue(buildUrl(url, encodeHeaders(headers), encodeParams(params)), callback);
    }

    public static Call get(String url, Map<String, String> headers, Map<String, String> params, ApiCallback callback) {
        return get(url, headers, params, wrap(callback));
    }

    /**
     * Synchronous GET; the caller closes the response.
     */
    public static Response get(String url, Map<String, String> params) throws IOException {
        return client.newCall(buildUrl(url, encodeHeaders(null), encodeParams(params))).execute();
    }

    public static Call post(String url, Map<String, String> headers, String body, Callback callback) {
        return enqueue(buildRequest(url, encodeHeaders(headers), toTextBody(headers, body)), callback);
    }

    public static Call post(String url, Map<String, String> headers, String body, ApiCallback callback) {
        return post(url, headers, body, wrap(callback));
    }

    /**
     * Synchronous POST of a text body; the caller closes the response.
     */
    public static Response post(String url, Map<String, String> headers, String body) throws IOException {
        return client.newCall(buildRequest(url, encodeHeaders(headers), toTextBody(headers, body))).execute();
    }

    /**
     * Synchronous form POST; the caller closes the response.
     */
    public static Response execute(String url, Map<String, String> headers, Map<String, String> params) throws IOException {
        return client.newCall(buildRequest(url, encodeHeaders(headers), toFormBody(params))).execute();
    }

    /**
     * OkHttp callback that hands the body text to an ApiCallback on the main thread. A null callback
     * ignores the outcome.
     */
    public static Callback wrap(final ApiCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body() == null ? null : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, true, 0, body);
                    } else {
                        deliver(callback, false, -1, response.code() + " " + response.message());
                    }
                } finally {
                    response.close();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static void deliver(final ApiCallback callback, final boolean success, final int code, final String text) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailure(code, text);
                }
            }
        });
    }
}
