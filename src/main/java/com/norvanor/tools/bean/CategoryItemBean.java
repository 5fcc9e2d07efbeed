package com.norvanor.tools.bean;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

/**
 * 分类条目
 */
@Keep
public class CategoryItemBean {
    /** ID */
    @SerializedName("id")
    public int id;

    /** 是否vip */
    @SerializedName("is_vip")
    public boolean isVIP;

    /** 标题 */
    @SerializedName("title")
    public String title;

    /** 标签 */
    @SerializedName("tag")
    public String tag;

    /** icon */
    @SerializedName("icon")
    public String icon;
}
