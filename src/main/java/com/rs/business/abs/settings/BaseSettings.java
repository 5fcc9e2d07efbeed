/*
 * Holds app settings with built-in defaults. Gson maps the fields to JSON keys through
 * SerializedName, and the class is Serializable for Java serialization.
 */
package com.rs.business.abs.settings;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;

public class BaseSettings implements Serializable {

    @Keep
    public BaseSettings() {
    }

    /**
     * 百科链接
     */
    @SerializedName("baike_prefix")
    public String baikePrefix = "https://baike.baidu.com/search?word=";

    /**
     * 花瓣
     */
    @SerializedName("huaban_host")
    public String huabanHost = "https://hbimg.huaban.com/";

    /**
     * 公众号
     */
    @SerializedName("wx_service_num")
    public String wxServiceNum = "example_account";

    /**
     * vip 弹窗显示间隔
     */
    @SerializedName("vipDialogTimeInterval")
    public long vipDialogTimeInterval = 72 * 60 * 60 * 1000L;

    /**
     * vip 新用户保护时长
     */
    @SerializedName("vipNewUserProtectTime")
    public long vipNewUserProtectTime = 7 * 24 * 60 * 60 * 1000L;

    /**
     * glide使用的Userager
     */
    @SerializedName("glide_headers")
    public String glideHeaders = "{\"User-Agent\":\"Mozilla/5.0 (android) GoogleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.87 Safari/537.36\"}";
}
