package com.rs.account.vip.entity;

import EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 价格实体
 */
public class VipPriceInfo implements Serializable {

    /**
     * 价格标题
     */
    @lLlllIl_2("title")
    public String title;

    /**
     * 优惠价格
     */
    @lLlllIl_2("salePriceStr")
    public String salePrice;

    /**
     * 原价
     */
    @lLlllIl_2("originPriceStr")
    public String originPrice;

    /**
     * 折扣信息
     */
    @lLlllIl_2("discountsStr")
    public String discounts;

    /**
     * 订单类型
     */
    @lLlllIl_2("orderType")
    public int orderType;

    /**
     * 是否默认
     */
    @lLlllIl_2("isDefault")
    public boolean isDefault;

    /**
     * 弹窗标题
     */
    @lLlllIl_2("dialogTitle")
    public String dialogTitle;

    /**
     * 弹窗内容
     */
    @lLlllIl_2("dialogMsg")
    public String dialogMessage;

    /**
     * transient UI state that Java serialization does not carry; it starts false and is set by the
     * screen.
     */
    public transient boolean selected;

    @Keep
    public VipPriceInfo() {
    }

}
