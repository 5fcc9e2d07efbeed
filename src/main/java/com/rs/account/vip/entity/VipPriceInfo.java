/*
 * Price option for a VIP purchase, parsed from JSON. Several JSON keys differ from the field
 * names, and the prices and discount arrive as display strings rather than numbers.
 */
package com.rs.account.vip.entity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 价格实体
 */
public class VipPriceInfo implements Serializable {

    /**
     * 价格标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 优惠价格
     */
    @SerializedName("salePriceStr")
    public String salePrice;

    /**
     * 原价
     */
    @SerializedName("originPriceStr")
    public String originPrice;

    /**
     * 折扣信息
     */
    @SerializedName("discountsStr")
    public String discounts;

    /**
     * 订单类型
     */
    @SerializedName("orderType")
    public int orderType;

    /**
     * 是否默认
     */
    @SerializedName("isDefault")
    public boolean isDefault;

    /**
     * 弹窗标题
     */
    @SerializedName("dialogTitle")
    public String dialogTitle;

    /**
     * 弹窗内容
     */
    @SerializedName("dialogMsg")
    public String dialogMessage;

    /**
     * UI-only and transient, so it is never parsed; unlike PayModeInfo, nothing here derives it
     * from isDefault, so it starts false.
     */
    public transient boolean selected;

    @Keep
    public VipPriceInfo() {
    }

}
