/*
 * Passes a pay-mode list to the delegate, and uses RewardActivity.buildPayModes for the activity
 * whenever the result is empty. The delegate therefore only ever receives onSuccess from this
 * class, never onError.
 */
package com.app.account.reward;

import app.core.common.net.api.ApiCallback;
import app.framework.lib.core.collection.utils.CollectionUtils;
import com.rs.account.reward.RewardActivity;

import java.util.List;

public class ForwardingCallback implements ApiCallback {
    public final RewardActivity activity;
    public final ApiCallback delegate;

    public ForwardingCallback(RewardActivity activity, ApiCallback delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    // On failure the built-in pay modes are delivered instead.
    @Override
    public void onError(int code, String message) {
        if (delegate != null) {
            delegate.onSuccess(RewardActivity.buildPayModes(activity));
        }
    }

    @Override
    public void onSuccess(Object data) {
        List result = (List) data;
        // CollectionUtils.isEmpty decides whether to fall back. A non-empty result is passed on as
        // the same list object.
        List modes = CollectionUtils.isEmpty(result) ? RewardActivity.buildPayModes(activity) : result;
        if (delegate != null) {
            delegate.onSuccess(modes);
        }
    }
}
