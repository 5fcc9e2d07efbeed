/*
 * Copies every entry of the shared static header map onto each outgoing request, then passes the
 * request down the OkHttp chain.
 */
package okhttp.progress;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给图片请求统一加上请求头（来自配置 glide_headers）
 */
public class HeaderInterceptor implements Interceptor {
    public static volatile Map<String, String> headers = new HashMap<>();

    public static void setHeaders(Map<String, String> map) {
        // Null becomes an empty map, so intercept can always iterate. The map is swapped whole
        // rather than edited.
        headers = map == null ? new HashMap<String, String>() : map;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header() replaces any value the request already had under that name.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
