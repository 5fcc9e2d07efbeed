/*
 * Holds app-wide settings whose fields Gson fills from the keys named in their annotations. Each
 * field's initializer stays as the value when its key is absent. getInstance returns the instance
 * that AppSettingsHolder keeps for this class.
 */
package com.norvanor.tools.config;

import com.google.gson.annotations.SerializedName;
import app.common.business.service.core.AppSettingsHolder;

import com.rs.business.abs.settings.BaseSettings;

/**
 * 项目配置
 */
public class AppSettings extends BaseSettings {
    /** 百科前缀（不带参数）字符串 */
    @SerializedName("baike_prefix")
    public String baikePrefix2 = "https://baike.baidu.com/search?word=";

    /** 分享文本内容 */
    @SerializedName("app_share_text")
    public String appShareText = "https://www.pgyer.com/demoapp";

    /** 影视资源api */
    @SerializedName("video_source_url")
    public String videoSourceUrl = "https://cj.ffzyapi.com/api.php/provide/vod/";

    /** 公众号文章检索站点 */
    @SerializedName("wxjs_host")
    public String wxjsHost = "https://wxsearch.example/v10/";

    /** VIP入口 */
    @SerializedName("vip_entrance")
    public int vipEntrance = 0;

    /** 打赏入口 */
    @SerializedName("reward_entrance")
    public int rewardEntrance = 1;

    /** 加入QQ群链接 */
    @SerializedName("join_qq_group_url")
    public String joinQqGroupUrl = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_GROUP_KEY";

    /** 打赏支付宝付款账号 */
    @SerializedName("reward_alipay_account")
    public String rewardAlipayAccount = "YOUR_ALIPAY_ACCOUNT";

    /** 缺省头像 */
    @SerializedName("default_avatar")
    public String defaultAvatar = "https://c-ssl.duitang.com/uploads/blog/202206/24/20220624161041_80fe6.jpeg";

    /** 缺省背景图 */
    @SerializedName("default_home_bg")
    public String defaultHomeBg = "https://c-ssl.duitang.com/uploads/blog/202401/19/vDSB1xy0FdvoVvA.jpeg";

    /** glide默认的请求头 */
    @SerializedName("glide_headers")
    public String glideHeaders2 = "{\"User-Agent\":\"Mozilla/5.0 (android) GoogleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.87 Safari/537.36\"}";

    /**
     * Delegates to AppSettingsHolder with this class as the key, so the values returned depend on
     * what that holder has loaded.
     */
    public static AppSettings getInstance() {
        return AppSettingsHolder.getSettings(AppSettings.class);
    }
}
