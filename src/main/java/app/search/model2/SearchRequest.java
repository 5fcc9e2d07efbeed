/*
 * Builds per-tab request settings from a RequestConfig: headers and extra body params come from
 * the "headers" and "params" entries of its extraConfig, with a User-Agent added when none is set.
 * The static helpers classify file names for SearchCallback.
 */
package app.search.model2;

import app.core.common.net.api.model.RequestConfig;
import app.tools.resource.pan.search.net.UserAgentHelper;

import android.text.TextUtils;

import java.util.Map;
import app.common.util.data.json.JsonUtils;

public class SearchRequest {
    public RequestConfig requestConfig;
    public Map<String, String> headers;
    public Map<String, Object> params;

    public SearchRequest(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
        this.headers = JsonUtils.toMap(requestConfig.extraConfig.get("headers"), String.class, String.class);
        this.params = JsonUtils.toMap(this.requestConfig.extraConfig.get("params"), String.class, Object.class);
        // Runs after the headers map is built, so a configured User-Agent is kept; addUserAgent
        // skips a null map.
        UserAgentHelper.addUserAgent(headers);
    }

    public static String category(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Any dot counts, so "a.mp4" is a file and "season1" a folder; null or empty names give
        // null.
        return name.contains(".") ? "file" : "folder";
    }

    public static String fileExtension(String name) {
        String suffix = null;
        if (!TextUtils.isEmpty(name)) {
            int index = name.lastIndexOf(".");
            if (index != -1) {
                // Text after the last dot: "x.tar.gz" gives "gz", "name." gives an empty string,
                // and no dot leaves null.
                suffix = name.substring(index + 1, name.length());
            }
        }
        return suffix;
    }
}
