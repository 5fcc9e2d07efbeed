/*
 * VIP privilege entry parsed from JSON by Gson, holding a title, a description and an icon URL.
 */
package com.rs.account.vip.entity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * vip特权
 */
public class VipPrivilegeInfo implements Serializable {

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 详细介绍
     */
    @SerializedName("detailInfo")
    public String detailInfo;

    /**
     * 图标URL
     */
    @SerializedName("iconUrl")
    public String iconUrl;

    /**
     * Kept so that reflection can still create it after shrinking.
     */
    @Keep
    public VipPrivilegeInfo() {
    }

}
