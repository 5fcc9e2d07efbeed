/*
 * Payment-method record read from JSON through Gson, plus a UI-only selected flag. The convenience
 * constructors build entries in code, and the three- and five-argument ones start an entry
 * selected exactly when it is the default.
 */
package com.rs.account.vip.entity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 支付方式实体
 */
public class PayModeInfo implements Serializable {

    /**
     * 支付方式id
     */
    @SerializedName("id")
    public int id;

    /**
     * 支付方式名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 支付方式介绍
     */
    @SerializedName("intro")
    public String intro;

    /**
     * 是否默认
     */
    @SerializedName("isDefault")
    public boolean isDefault;

    /**
     * 用户id
     */
    @SerializedName("userId")
    public String userId;

    /**
     * 联系电话
     */
    @SerializedName("contactNum")
    public String contactNum;

    /**
     * Transient, so neither Gson nor Java serialization carries it, and every deserialized entry
     * starts unselected.
     */
    public transient boolean selected;

    /**
     * Kept for reflective creation under code shrinking; it leaves every field at its Java
     * default.
     */
    @Keep
    public PayModeInfo() {
    }

    public PayModeInfo(int id, String name) {
        this.id = id;
        this.name = name;
        this.isDefault = false;
        this.selected = false;
    }

    public PayModeInfo(int id, String name, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
        this.selected = isDefault;
    }

    /**
     * userId stays null with this constructor.
     */
    public PayModeInfo(int id, String name, String intro, String contactNum, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.intro = intro;
        this.isDefault = isDefault;
        this.contactNum = contactNum;
        this.selected = isDefault;
    }
}
