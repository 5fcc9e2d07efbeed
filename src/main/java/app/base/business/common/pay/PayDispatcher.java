/*
 * Starts a payment for an order by telling a non-null callback it has started, then routing by
 * payType. Type 1 copies the order's WeChat fields into a PayReq, records a PendingWxPay in the
 * shared registry under the prepayId, and sends the request through the WeChat SDK. Type 2 hands
 * the order to an AlipayTask on a background executor. Any other payType stops after onStart.
 */
package app.base.business.common.pay;

import app.common.business.service.core.ApiConfig;
import app.base.business.common.pay.pending.PendingPayRegistry;
import util.concurrent.ThreadManager;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付分发器
 */
public class PayDispatcher {

    public static void pay(Activity activity, PayOrder order, PayCallback callback) {
        if (callback != null) {
            callback.onStart(order);
        }
        // 微信支付
        if (order.payType == 1) {
            PayReq req = new PayReq();
            req.appId = order.wxAppId;
            req.partnerId = order.wxMchId;
            req.prepayId = order.prepayId;
            req.packageValue = order.wxPackage;
            req.nonceStr = order.nonceStr;
            req.timeStamp = order.timestamp;
            req.sign = order.sign;

            PendingWxPay pendingWxPay = new PendingWxPay(order.prepayId, callback, order);
            // The entry is stored before the request is sent, and a repeated prepayId replaces the
            // earlier entry.
            PendingPayRegistry.pending.put(order.prepayId, pendingWxPay);

            if (ApiConfig.environment == null) {
                throw new NullPointerException();
            }
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "");
            api.registerApp("");
            api.sendReq(req);
        }
        // 支付宝支付
        else if (order.payType == 2) {
            AlipayTask alipayTask = new AlipayTask(order, activity, callback);
            ThreadManager.executor.submit(alipayTask);
        }
    }
}
