/*
 * Image-feature settings deserialized by Gson under snake_case keys, with the field initializers
 * as defaults. getInstance returns the app-wide settings object when it is an ImageSettings, and
 * otherwise a new instance holding the default values.
 */
package com.rs.bs.img;

import com.google.gson.annotations.SerializedName;

import app.common.business.service.core.AppSettingsHolder;
import com.rs.business.abs.settings.BaseSettings;

public class ImageSettings extends BaseSettings {

    @SerializedName("welcome_update_frequency")
    public int welcomeUpdateFrequency = 2;

    @SerializedName("capture_pic_frequency")
    public int capturePicFrequency = 2;

    @SerializedName("max_upload_image")
    public int maxUploadImage = 3;

    /**
     * Evaluates to 2,097,152.
     */
    @SerializedName("loading_min_size")
    public int loadingMinSize = 1024 * 1024 * 2;

    // 用户反馈页QQ群链接
    @SerializedName("feedback_qq_group_url")
    public String feedbackQqGroupUrl = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DEXAMPLE_GROUP_KEY";
    // 用户反馈页QQ群号
    @SerializedName("feedback_qq_group_num")
    public String feedbackQqGroupNum = "123456789";

    // 图片下载超限提示
    @SerializedName("download_limit_message")
    public String downloadLimitMessage = "本月下载额度已使用完，开通会员尊享无限下载权益";
    // 图片下载超限VIP提示
    @SerializedName("download_limit_vip_message")
    public String downloadLimitVipMessage = "尊贵的会员，请联系客服获取下载额度";

    // 花瓣图床地址, 图片的 key 接在后面
    @SerializedName("image_host")
    public String imageHost = "https://gd-hbimg.huaban.com/";

    // 搜狗请求时间头
    @SerializedName("sougou_time_header")
    public String sougouTimeHeader = "X-Time12";

    /**
     * Each call reads the holder again. When the holder holds some other type, a fresh object is
     * built on every call, so changes made to it are not kept between calls.
     */
    public static ImageSettings getInstance() {
        if (AppSettingsHolder.getSettings() instanceof ImageSettings) {
            return (ImageSettings) AppSettingsHolder.getSettings();
        }
        return new ImageSettings();
    }
}
