/*
 * Wraps a payment-method callback so that a non-null callback always gets a list through
 * onSuccess, with VipPayData's built-in methods used after a request error or an empty result.
 */
package app.module.account.vip;

import app.core.common.net.api.ApiCallback;

import com.rs.account.vip.entity.PayModeInfo;

import java.util.List;
import app.core.business.wallpaper.util.collection.ListUtils;

/**
 * 支付方式的回调：请求失败或服务器没有支付方式的配置时，使用默认的几种支付方式。
 */
public class PayModeFallbackCallback implements ApiCallback<List<PayModeInfo>> {


    public final ApiCallback callback;

    public PayModeFallbackCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        if(callback != null) {
            // The error code and message are dropped, so the wrapped callback's onError is never
            // called from here.
            callback.onSuccess(VipPayData.getDefaultPayModes());
        }
    }

    @Override
    public void onSuccess(List<PayModeInfo> payModeInfos) {
        List<PayModeInfo> payModeInfos2 = payModeInfos;
        // An empty result is treated the same as an error.
        if(ListUtils.isEmpty(payModeInfos2)){
            payModeInfos2 = VipPayData.getDefaultPayModes();
        }
        if(callback != null) {
            callback.onSuccess(payModeInfos2);
        }
    }


}
