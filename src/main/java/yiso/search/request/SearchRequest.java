package yiso.search.request;

import app.core.common.net.api.model.RequestConfig;
import app.base.net.json.convert.JsonUtils;
import app.tools.tool.resource.search.common.HeaderUtils;

import java.util.Map;

public class SearchRequest {
    public RequestConfig config;
    public Map<String, String> headers;
    public Map<String, String> params;

    /**
     * Built once per tab. Headers and params are parsed from JSON strings in extraConfig, and
     * HeaderUtils.prepare then adjusts the headers.
     */
    public SearchRequest(RequestConfig config) {
        this.config = config;
        headers = JsonUtils.toMap(config.extraConfig.get("headers"), String.class, String.class);
        params = JsonUtils.toMap(this.config.extraConfig.get("params"), String.class, String.class);
        HeaderUtils.prepare(headers);
    }
}
