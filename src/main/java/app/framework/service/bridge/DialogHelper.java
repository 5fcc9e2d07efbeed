/*
 * Holds the account callback the host sets and creates payment orders. pay and startPay both post
 * to the same createOrder endpoint and differ only in sending order_type or amount. A
 * ServiceResponseCallback gets the parsed PayOrder, together with the activity and the caller's
 * PayCallback.
 */
package app.framework.service.bridge;

import android.app.Activity;

import app.base.business.common.pay.PayCallback;
import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.base.business.common.pay.PayOrder;
import app.module.account.vip.ServiceResponseCallback;
import com.app.account.api.AccountCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号模块与宿主之间的桥: 宿主交来的回调, 以及下单后交给 PayDispatcher 的支付入口
 */
public class DialogHelper {

    /**
     * 宿主通过 AccountApi.setAccountCallback 交来的回调
     */
    public static AccountCallback callback;

    /**
     * 购买会员: 按会员类型 orderType 向服务器下单, 得到的订单交给 PayDispatcher(payType 1 微信, 2 支付宝)
     */
    public static void pay(Activity activity, int payType, int orderType, PayCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pay_type", String.valueOf(payType));
        params.put("order_type", String.valueOf(orderType));
        // The parameter named callback shadows the static field, so the PayCallback argument, not
        // the host's AccountCallback, reaches ServiceResponseCallback.
        ApiClient.post(ApiConfig.buildUrl("/user/api/v1/createOrder"), params, PayOrder.class, new ServiceResponseCallback(callback, activity));
    }

    /**
     * 打赏: 按金额(分)下单, 其余同 pay
     */
    public static void startPay(Activity activity, int payType, int amount, PayCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pay_type", String.valueOf(payType));
        params.put("amount", String.valueOf(amount));
        ApiClient.post(ApiConfig.buildUrl("/user/api/v1/createOrder"), params, PayOrder.class, new ServiceResponseCallback(callback, activity));
    }
}
