/*
 * Builds parameter maps for feedback submissions and sends them to one add endpoint through
 * ApiClient.getObject, which hands the result to the given callback. submit turns a FeedbackInfo
 * into a string map through JSON. submitImage and submitImages build the map by hand, with one or
 * two image URLs encoded as a JSON array. Each of the three then calls addDeviceInfo to add a
 * deviceInfo entry just before the request is sent.
 */
package app.img.feature.ui.mine.feedback;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.FeedbackInfo;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.common.util.data.json.JsonUtils;

/**
 * 反馈接口
 */
public class FeedbackApi {
    /**
     * Assigned in the static block right after ApiConfig.init(), so that init runs once when the
     * class loads, before any submit method can use the URL.
     */
    public static final String ADD_URL;

    static {
        ApiConfig.init();
        ADD_URL = "https://api.example/feedback/v1/add";
    }

    /**
     * 提交反馈信息
     */
    public static void submit(FeedbackInfo feedbackInfo, ApiCallback<String> callback) {
        // A null info returns without calling the callback, so the caller gets neither success nor
        // error.
        if (feedbackInfo == null) {
            return;
        }

        // The type is forced to 301 whatever the caller set. The object is then serialized to JSON
        // and read back as a String-to-String map so its fields can go out as request parameters.
        feedbackInfo.type = 301;
        Map<String, String> map = JsonUtils.toMap(JsonUtils.toJson(feedbackInfo), String.class, String.class);
        addDeviceInfo(map);
        ApiClient.getObject(ADD_URL, map, String.class,
                callback);
    }


    /**
     * 提交带一张图片的反馈
     * @param resourceId 资源id
     * @param imageUrl 图片地址
     * @param detailInfo 详细描述
     */
    public static void submitImage(long resourceId, String imageUrl, String detailInfo, ApiCallback<String> callback) {
        // A resourceId of zero or below returns silently, and the callback is never invoked.
        if (resourceId <= 0) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(101));
        map.put("detailInfo", detailInfo);
        map.put("resourceId", String.valueOf(resourceId));

        // The single URL is sent as a JSON array string under imageUrlList, the same key the
        // two-image variant uses.
        List<String> list = new ArrayList<>();
        list.add(imageUrl);

        map.put("imageUrlList", JsonUtils.toJson(list));
        addDeviceInfo(map);
        ApiClient.getObject(ADD_URL, map, String.class,
                callback);
    }

    /**
     * 提交带两张图片的反馈
     * @param resourceId 资源id
     * @param imageUrl 图片地址0
     * @param imageUrl2 图片地址1
     * @param detailInfo 详细描述
     */
    public static void submitImages(long resourceId, String imageUrl, String imageUrl2, String detailInfo, ApiCallback<String> callback) {
        // Same silent early return as submitImage for a non-positive resourceId.
        if (resourceId <= 0) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(201));
        map.put("detailInfo", detailInfo);
        map.put("resourceId", String.valueOf(resourceId));

        List<String> list = new ArrayList<>();
        list.add(imageUrl);
        list.add(imageUrl2);

        map.put("imageUrlList", JsonUtils.toJson(list));
        
        addDeviceInfo(map);

        ApiClient.getObject(ADD_URL, map, String.class,
                callback);
    }
    
    /**
     * 添加设备信息到参数中
     */
    public static void addDeviceInfo(Map<String, String> map) {
        // A null map is ignored rather than created.
        if (map == null) {
            return;
        }
        // Joins brand and model with commas, followed by "Android " and the release string. put
        // replaces any deviceInfo value the map already holds.
        String deviceInfo = Build.BRAND + "," + 
                           Build.MODEL + "," + 
                           "Android " + Build.VERSION.RELEASE;
        map.put("deviceInfo", deviceInfo);
    }
}
