/*
 * Connects an order request to payment. A returned PayOrder is passed to PayDispatcher along with
 * the activity and the PayCallback. An error or a null order goes to the PayCallback's onFailure
 * instead, with a message and a null first argument.
 */
package app.module.account.vip;

import android.app.Activity;

import app.base.business.common.pay.PayCallback;
import app.base.business.common.pay.PayDispatcher;
import app.base.business.common.pay.PayOrder;
import common.core.data.remote.callback.ResultCallback;

public class ServiceResponseCallback implements ResultCallback<PayOrder> {
    public final PayCallback callback;
    public final Activity activity;

    public ServiceResponseCallback(PayCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        if (this.callback != null) {
            callback.onFailure(null, msg);
        }
    }

    @Override
    public void onSuccess(PayOrder payOrder) {
        // A success that carries no order is reported as a failure with a fixed service error
        // message.
        if (payOrder == null) {
            if (this.callback != null) {
                callback.onFailure(null, "服务异常");
            }
        } else {
            PayDispatcher.pay(activity, payOrder, this.callback);
        }
    }
}
