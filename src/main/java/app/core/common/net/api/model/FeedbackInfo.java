package app.core.common.net.api.model;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

public class FeedbackInfo {
    @lLlllIl_2("id")
    public long id;
    @lLlllIl_2("resourceId")
    public String resourceId;

    /**
     * The explicit zero matches Java's default. type, versionCode and status all read 0 unless
     * assigned.
     */
    @lLlllIl_2("type")
    public int type = 0;
    @lLlllIl_2("phoneNum")
    public String phoneNum;

    @lLlllIl_2("detailInfo")
    public String detailInfo;
    @lLlllIl_2("contactInfo")
    public String contactInfo;

    /**
     * Held as a single String despite the plural name.
     */
    @lLlllIl_2("imageUrlList")
    public String imageUrlList;
    @lLlllIl_2("versionCode")
    public int versionCode = 0;
    @lLlllIl_2("deviceInfo")
    public String deviceInfo;

    @lLlllIl_2("status")
    public int status = 0;

    @lLlllIl_2("createTime")
    public long createTime;
    @lLlllIl_2("updateTime")
    public long updateTime;
}
