package yiso.search.request;

import app.core.common.net.api.model.RequestConfig;
import app.tools.resource.pan.search.net.UserAgentHelper;

import java.util.Map;
import app.common.util.data.json.JsonUtils;

public class SearchRequest {
    public RequestConfig config;
    public Map<String, String> headers;
    public Map<String, String> params;

    /**
     * Built once per tab. Headers and params are parsed from JSON strings in extraConfig, and
     * UserAgentHelper then adds a User-Agent to the headers.
     */
    public SearchRequest(RequestConfig config) {
        this.config = config;
        headers = JsonUtils.toMap(config.extraConfig.get("headers"), String.class, String.class);
        params = JsonUtils.toMap(this.config.extraConfig.get("params"), String.class, String.class);
        UserAgentHelper.addUserAgent(headers);
    }
}
