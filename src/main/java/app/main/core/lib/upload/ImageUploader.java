/*
 * Uploads one local file as a multipart request to the image upload endpoint with the common API
 * headers, and reports the outcome to an ApiCallback.
 */
package app.main.core.lib.upload;

import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.ApiCallback;
import app.core.lib.http.HttpClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 上传本地图片到应用的服务器, 成功时回调(主线程)上传后的图片地址
 */
public class ImageUploader {

    public static void upload(String path, final ApiCallback callback) {
        File file = new File(path);
        String url = ApiConfig.buildUrl("/upload/api/v1/image");
        HttpClient.enqueue(HttpClient.buildRequest(url, HttpClient.encodeHeaders(ApiClient.commonHeaders),
                HttpClient.buildMultipartBody(url, null, file)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report code -1 with the exception message. Any received
                // response, even one with an error status, is left to ApiClient.parseResponse to
                // decode as a String.
                HttpClient.deliver(callback, false, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ApiClient.parseResponse(response, String.class, false, callback);
            }
        });
    }
}
