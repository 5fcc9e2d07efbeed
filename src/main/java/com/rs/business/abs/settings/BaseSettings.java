package com.rs.business.abs.settings;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Field initializers supply the defaults that apply whenever no other value has been assigned.
 */
public class BaseSettings implements Serializable {

    /**
     * Kept so code shrinking does not drop the no-argument constructor.
     */
    @Keep
    public BaseSettings() {
    }

    /**
     * 百科链接
     */
    @lLlllIl_2("baike_prefix")
    public String baikePrefix = "https://baike.baidu.com/search?word=";

    /**
     * 花瓣
     */
    @lLlllIl_2("huaban_host")
    public String huabanHost = "https://hbimg.huaban.com/";

    /**
     * 公众号
     */
    @lLlllIl_2("wx_service_num")
    public String wxServiceNum = "example_account";

    /**
     * vip 弹窗显示间隔
     */
    @lLlllIl_2("vipDialogTimeInterval")
    public long vipDialogTimeInterval = 72 * 60 * 60 * 1000L;

    /**
     * vip 新用户保护时长
     */
    @lLlllIl_2("vipNewUserProtectTime")
    public long vipNewUserProtectTime = 7 * 24 * 60 * 60 * 1000L;

    /**
     * glide使用的Userager
     */
    @lLlllIl_2("glide_headers")
    public String glideHeaders = "{\"User-Agent\":\"Mozilla/5.0 (android) GoogleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.87 Safari/537.36\"}";
}
