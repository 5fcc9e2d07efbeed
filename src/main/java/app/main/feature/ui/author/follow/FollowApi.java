/*
 * Calls the follow endpoints. follow sends a user id and an action code and passes back the raw
 * response text. fetchList asks for a 30-user page of the follow or fans list and parses the
 * returned JSON text into UserInfo objects before handing them to the caller. All three URLs are
 * fixed when the class loads.
 */
package app.main.feature.ui.author.follow;

import core.text.url.util.UrlUtils;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.base.common.data.json.JsonHelper;

import java.util.HashMap;
import java.util.List;

public class FollowApi {

    public static final String FOLLOW_URL;
    public static final String FOLLOW_LIST_URL;
    public static final String FANS_LIST_URL;

    static {
        ApiConfig.getBaseUrl();
        FOLLOW_URL = "https://api.gallery.example/user/api/v1/follow";
        ApiConfig.getBaseUrl();
        FOLLOW_LIST_URL = "https://api.gallery.example/user/api/v1/followList";
        ApiConfig.getBaseUrl();
        FANS_LIST_URL = "https://api.gallery.example/user/api/v1/fansList";
    }

    /**
     * The action is sent as its decimal string next to user_id, and the String response goes to
     * the callback unparsed.
     */
    public static void follow(String userId, int action, ApiCallback<String> callback) {
        HashMap<String, String> params = UrlUtils.paramsOf("user_id", userId);
        params.put("action", String.valueOf(action));
        ApiClient.getObject(FOLLOW_URL, params, String.class, callback);
    }

    // Loads one page of 30 users; listType 1 is the follow list, anything else the fans list.
    public static void fetchList(String userId, int page, int listType, ApiCallback<List<UserInfo>> callback) {
        HashMap<String, String> params = UrlUtils.paramsOf("user_id", userId);
        params.put("num", String.valueOf(30));
        // The offset counts users, not pages, so page 2 asks for offset 60 with num 30.
        params.put("offset", String.valueOf(page * 30));

        // Any listType other than 1, including 0 or a negative value, selects the fans list.
        String url = listType == 1 ? FOLLOW_LIST_URL : FANS_LIST_URL;

        ApiClient.getObject(url, params, String.class, new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Parsing happens only when a callback was given; with none, the response is
                // dropped.
                if (callback != null) {
                    List<UserInfo> users = JsonHelper.fromJsonList(json, UserInfo.class);
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
