package app.base.business.common.pay;

/**
 * 支付结果回调
 */
public interface PayCallback {

    /**
     * 支付开始
     */
    void onStart(PayOrder order);

    /**
     * 支付成功
     */
    void onSuccess(PayOrder order);

    /**
     * 支付失败
     */
    void onFailure(PayOrder order, String reason);

}
