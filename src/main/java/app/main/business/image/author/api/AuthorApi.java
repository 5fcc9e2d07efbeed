/*
 * Wraps the author endpoints: one loads a user's homepage stats, and two page through a user's
 * works. Both works methods build the same paging query: they copy the caller's params, then add
 * the type, a fixed page size of 30 and an offset of page times 30. They request the raw JSON
 * string and parse it into a list of ToggleItemState or ItemState before passing it to the
 * caller's callback.
 */
package app.main.business.image.author.api;

import core.text.url.util.UrlUtils;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.ToggleItemState;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import app.main.feature.ui.author.AuthorStats;
import app.base.common.data.json.JsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorApi {
    public static final String HOMEPAGE_URL;
    public static final String WORKS_URL;

    static {
        ApiConfig.getBaseUrl();
        HOMEPAGE_URL = "https://api.app.example/user/api/v1/homepage";
        ApiConfig.getBaseUrl();
        WORKS_URL = "https://api.app.example/user/api/v1/works";
    }

    /**
     * 获取用户信息
     */
    public static void loadUserInfo(String userId, final ApiCallback<AuthorStats> callback) {
        // The query carries only the user id, and ApiClient parses the reply straight into
        // AuthorStats.
        HashMap<String, String> params = UrlUtils.paramsOf("user_id", userId);

        ApiClient.getObject(HOMEPAGE_URL, params, AuthorStats.class, callback);
    }

    /**
     * Fetches one page of works as ToggleItemState items; getItemWorks is identical except for the
     * element type.
     */
    public static void getWorks(int type, int page, Map<String, String> params, final ApiCallback<List<ToggleItemState>> callback) {
        HashMap<String, String> newParams = new HashMap<>();
        // The caller's map is copied, so it is never changed, and the keys added next override any
        // same-named keys it held; a null map makes putAll throw.
        newParams.putAll(params);
        newParams.put("type", String.valueOf(type));
        newParams.put("num", String.valueOf(30));
        // The page is turned into a row offset with 30 rows per page, so page 0 gives offset 0 and
        // page 2 gives offset 60.
        newParams.put("offset", String.valueOf(page * 30));

        ApiClient.getObject(WORKS_URL, newParams, String.class, new ApiCallback<String>() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    // The JSON string is parsed here rather than by ApiClient, so the reply is
                    // turned into a typed list.
                    callback.onSuccess(JsonHelper.fromJsonList(result, ToggleItemState.class));
                }
            }
        });
    }

    /**
     * Same query and parsing as getWorks, but the elements are parsed as ItemState.
     */
    public static void getItemWorks(int type, int page, Map<String, String> params, final ApiCallback<List<ItemState>> callback) {
        HashMap<String, String> newParams = new HashMap<>();
        newParams.putAll(params);
        newParams.put("type", String.valueOf(type));
        newParams.put("num", String.valueOf(30));
        newParams.put("offset", String.valueOf(page * 30));

        ApiClient.getObject(WORKS_URL, newParams, String.class, new ApiCallback<String>() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(JsonHelper.fromJsonList(result, ItemState.class));
                }
            }
        });
    }
}
