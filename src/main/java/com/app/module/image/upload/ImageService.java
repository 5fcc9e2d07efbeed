/*
 * Holds one lazily created, shared object with the image API token and the video upload config.
 * All fields are public and mutable, so any caller can read or replace them.
 */
package com.app.module.image.upload;

/**
 * 图片服务的凭据 (图片处理和识别接口的 access_token)
 */
public class ImageService {

    public static ImageService instance;

    public static ImageService getInstance() {
        if (instance == null) {
            instance = new ImageService();
        }
        return instance;
    }

    /**
     * 图片处理/识别接口的 access_token, 未取得时为 null
     */
    public String accessToken;

    /**
     * 视频上传服务的配置(取上传地址的接口、附加参数、cookie)
     */
    public UploadConfig config = new UploadConfig();

    public static class UploadConfig {
        public String url;
        /**
         * The defaults are an empty JSON object for params and an empty cookie, so a config that
         * was never loaded still has non-null strings; url stays null.
         */
        public String params = "{}";
        public String cookie = "";
    }
}
