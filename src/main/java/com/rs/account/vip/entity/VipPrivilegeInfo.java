package com.rs.account.vip.entity;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * vip特权
 */
public class VipPrivilegeInfo implements Serializable {

    /**
     * 标题
     */
    @lLlllIl_2("title")
    public String title;

    /**
     * 详细介绍
     */
    @lLlllIl_2("detailInfo")
    public String detailInfo;

    /**
     * 图标URL
     */
    @lLlllIl_2("iconUrl")
    public String iconUrl;

    @Keep
    public VipPrivilegeInfo() {
    }

}
