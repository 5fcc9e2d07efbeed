package app.base.business.common.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付订单
 */
public class PayOrder implements Serializable {

    /**
     * 商户订单号
     */
    @SerializedName("outTradeNo")
    public String outTradeNo;

    /**
     * 支付宝返回的订单支付串
     */
    @SerializedName("alipayOrder")
    public String alipayOrder;

    /**
     * 微信支付应用id
     */
    @SerializedName("wxAppId")
    public String wxAppId;

    /**
     * 微信支付商户id
     */
    @SerializedName("wxMchId")
    public String wxMchId;

    /**
     * 微信预付串
     */
    @SerializedName("prepayId")
    public String prepayId;

    /**
     * 微信支付package值
     */
    @SerializedName("wxPackage")
    public String wxPackage;

    /**
     * 随机字符串
     */
    @SerializedName("nonceStr")
    public String nonceStr;

    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public long createTime;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    public String timestamp;

    /**
     * 签名
     */
    @SerializedName("sign")
    public String sign;

    /**
     * 支付方式 1-微信 2-支付宝
     */
    @SerializedName("payType")
    public int payType;
}
