package com.rs.account.vip.entity;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 支付方式实体
 */
public class PayModeInfo implements Serializable {

    /**
     * 支付方式id
     */
    @lLlllIl_2("id")
    public int id;

    /**
     * 支付方式名称
     */
    @lLlllIl_2("name")
    public String name;

    /**
     * 支付方式介绍
     */
    @lLlllIl_2("intro")
    public String intro;

    /**
     * 是否默认
     */
    @lLlllIl_2("isDefault")
    public boolean isDefault;

    /**
     * 用户id
     */
    @lLlllIl_2("userId")
    public String userId;

    /**
     * 联系电话
     */
    @lLlllIl_2("contactNum")
    public String contactNum;

    /**
     * transient keeps this UI-only flag out of Java serialization, so it always starts false on a
     * deserialized copy.
     */
    public transient boolean selected;

    @Keep
    public PayModeInfo() {
    }

    /**
     * A mode built here starts neither default nor selected.
     */
    public PayModeInfo(int id, String name) {
        this.id = id;
        this.name = name;
        this.isDefault = false;
        this.selected = false;
    }

    /**
     * selected starts equal to isDefault, so the default mode is preselected.
     */
    public PayModeInfo(int id, String name, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
        this.selected = isDefault;
    }

    public PayModeInfo(int id, String name, String intro, String contactNum, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.intro = intro;
        this.isDefault = isDefault;
        this.contactNum = contactNum;
        this.selected = isDefault;
    }
}
