package com.app.account.reward;

import com.app.base.common.net.ResultCallback;
import com.app.base.tools.collection.util.ListUtils;
import com.rs.account.reward.RewardActivity;

import java.util.List;

/**
 * Makes a pay-mode request never fail toward the delegate: it always receives onSuccess with some
 * list.
 */
public class ForwardingCallback implements ResultCallback {
    public final RewardActivity activity;
    public final ResultCallback delegate;

    public ForwardingCallback(RewardActivity activity, ResultCallback delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    // On failure the built-in pay modes are delivered instead.
    @Override
    public void onError(int code, String message) {
        if (delegate != null) {
            delegate.onSuccess(RewardActivity.getDefaultPayModes(activity));
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Throws ClassCastException if data is not a List.
        List result = (List) data;
        // Null and empty results fall back to the built-in pay modes, the same list the error path
        // delivers.
        List modes = ListUtils.isEmpty(result) ? RewardActivity.getDefaultPayModes(activity) : result;
        if (delegate != null) {
            delegate.onSuccess(modes);
        }
    }
}
