/*
 * Represents a WeChat payment that PayDispatcher registers under its prepay id.
 */
package app.base.business.common.pay;

/**
 * 微信支付请求
 */
public final class PendingWxPay {

    public PendingWxPay(String prepayId, PayCallback callback, PayOrder order) {

    }

}
