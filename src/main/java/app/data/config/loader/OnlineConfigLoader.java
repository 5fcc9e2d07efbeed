/*
 * Reads server configuration by key. Both loaders call the same endpoint path with the one-entry
 * map from keyParams, and differ only in whether ApiClient parses a list of clazz or returns a
 * String.
 */
package app.data.config.loader;

import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线配置：按 key 从服务器读取配置
 */
public class OnlineConfigLoader {

    /**
     * 配置值是 JSON 数组，解析成 clazz 的列表
     */
    public static <T> void loadObject(String key, Class<T> clazz, ApiCallback<List<T>> callback) {
        ApiClient.getList(ApiConfig.buildUrl("/config/v1/get"), keyParams(key), clazz, callback);
    }

    /**
     * 配置值原样（JSON 文本）返回
     */
    public static void loadString(String key, ApiCallback<String> callback) {
        ApiClient.getObject(ApiConfig.buildUrl("/config/v1/get"), keyParams(key), String.class, callback);
    }

    /**
     * Builds a new mutable map on each call, so callers may add more entries without affecting
     * other requests.
     */
    public static Map<String, String> keyParams(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        return params;
    }
}
