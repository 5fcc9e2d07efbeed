/*
 * Builds a request description from a RequestConfig. It copies the "headers" and "params" entries
 * of its extraConfig into string maps and adds a user agent to the headers. It then chooses the
 * model class that response lists are parsed into.
 */
package app.pan.result;

import app.util.AppUtils;
import app.core.common.net.api.model.RequestConfig;
import app.tools.resource.pan.search.net.UserAgentHelper;
import app.search.model.ResourceDetail;
import app.search.model.ResourceInfo;
import app.search.model.SongDetail;

import java.util.Map;
import java.util.UUID;
import app.common.util.data.json.JsonUtils;

public class PanRequest {

    public RequestConfig config;
    public Class resultClass;
    public Map<String, String> headers;
    public Map<String, String> params;

    /**
     * Computed once per process by AppUtils.md5 from a random UUID and shared by every instance.
     */
    public static final String sessionId = AppUtils.md5(String.valueOf(UUID.randomUUID()));

    public PanRequest(RequestConfig config){
        this.config = config;
        this.headers = JsonUtils.toMap(config.extraConfig.get("headers"),String.class,String.class);
        this.params = JsonUtils.toMap(this.config.extraConfig.get("params"),String.class,String.class);
        UserAgentHelper.addUserAgent(this.headers);
        // The request type decides which model the result list is parsed into
        switch (this.config.requestType){
            // Any requestType other than 1002, 1003 or 1005 leaves resultClass null.
            case 1002:
                this.resultClass = ResourceDetail.class;
                break;
            case 1003:
                this.resultClass = ResourceInfo.class;
                break;
            case 1005:
                this.resultClass = SongDetail.class;
                break;
        }
    }
}
