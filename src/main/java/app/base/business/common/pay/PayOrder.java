package app.base.business.common.pay;


import java.io.Serializable;
import app.json.mapping.annotation.ConfigField;

/**
 * 支付订单
 */
public class PayOrder implements Serializable {

    /**
     * 商户订单号
     */
    @ConfigField("outTradeNo")
    public String outTradeNo;

    /**
     * 支付宝返回的订单支付串
     */
    @ConfigField("alipayOrder")
    public String alipayOrder;

    /**
     * 微信支付应用id
     */
    @ConfigField("wxAppId")
    public String wxAppId;

    /**
     * 微信支付商户id
     */
    @ConfigField("wxMchId")
    public String wxMchId;

    /**
     * 微信预付串
     */
    @ConfigField("prepayId")
    public String prepayId;

    /**
     * 微信支付package值
     */
    @ConfigField("wxPackage")
    public String wxPackage;

    /**
     * 随机字符串
     */
    @ConfigField("nonceStr")
    public String nonceStr;

    /**
     * 创建时间
     */
    @ConfigField("createTime")
    public long createTime;

    /**
     * 时间戳
     */
    @ConfigField("timestamp")
    public String timestamp;

    /**
     * 签名
     */
    @ConfigField("sign")
    public String sign;

    /**
     * 支付方式 1-微信 2-支付宝
     */
    @ConfigField("payType")
    public int payType;
}
