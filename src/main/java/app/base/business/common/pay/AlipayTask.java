/*
 * Runs an Alipay payment for one order and reports the outcome through the callback on the main
 * thread. run passes the order's alipayOrder string to the SDK's payV2, wraps the returned map in
 * PayResult, and then posts the onSuccess or onFailure choice to the main handler.
 */
package app.base.business.common.pay;

import app.base.business.common.pay.alipay.PayResult;
import app.util.AppUtils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AlipayTask implements Runnable {
    public final PayOrder order;
    public final Activity activity;
    public final PayCallback callback;

    public AlipayTask(PayOrder order, Activity activity, PayCallback callback) {
        this.order = order;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        String orderInfo = order.alipayOrder;
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the pay flow returns, which is why PayDispatcher submits this task to
        // an executor.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.resultStatus;// 判断resultStatus 为9000则代表支付成功
        AppUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(resultStatus, "9000")) {
                    // A null callback means the result is silently dropped.
                    if (callback != null) {
                        callback.onSuccess(order);
                    }
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (callback != null) {
                        callback.onFailure(order, payResult.memo);
                    }
                }
            }
        });
    }
}
