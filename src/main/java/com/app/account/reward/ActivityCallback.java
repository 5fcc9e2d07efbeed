/*
 * Turns a ResultCallback outcome into a payment step. Errors reach the PayCallback with a null
 * first argument and the code dropped. A non-null PayOrder goes, with the activity, to
 * PayDispatcher.dispatch.
 */
package com.app.account.reward;

import com.app.base.common.net.ResultCallback;
import com.app.base.common.pay.PayCallback;
import app.base.business.common.pay.PayDispatcher;
import app.base.business.common.pay.PayOrder;

import android.app.Activity;

public class ActivityCallback implements ResultCallback {
    public final PayCallback delegate;
    public final Activity activity;

    public ActivityCallback(PayCallback delegate, Activity activity) {
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            delegate.onError(null, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException for data that is not a PayOrder. A null order reports
        // a fixed message instead of being dispatched.
        PayOrder pay = (PayOrder) data;
        if (pay == null) {
            if (delegate != null) {
                delegate.onError(null, "服务异常");
            }
        } else {
            PayDispatcher.dispatch(activity, pay, delegate);
        }
    }
}
