/*
 * Handles the result of a feedback request. On success it shows a thank-you toast and closes the
 * given FeedbackActivity. On failure it shows the server message as a toast.
 */
package app.img.feature.ui.mine.feedback;

import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;

import com.rs.bs.img.mine.feedback.FeedbackActivity;

/**
 * 反馈提交回调
 */
public class FeedbackCallback implements ApiCallback<String> {
    
    public final FeedbackActivity activity;
    
    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // 成功
        AppUtils.showShortToast("感谢你的反馈");
        // The activity is finished only on success, so after an error the user stays on the form
        // and can retry.
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        // 失败
        AppUtils.showShortToast(message);

    }
}
