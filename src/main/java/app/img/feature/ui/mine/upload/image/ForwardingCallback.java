/*
 * Passes an API result on to another callback. On success the delegate gets a fresh ArrayList copy
 * of the list, and errors are forwarded with their code and message unchanged.
 */
package app.img.feature.ui.mine.upload.image;

import app.core.common.net.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发回调，成功时转发列表的副本
 */
public class ForwardingCallback implements ApiCallback<List> {

    public final ApiCallback delegate;

    public ForwardingCallback(ApiCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(List data) {
        // data must be non-null here, because the ArrayList copy constructor throws on null.
        List newData = new ArrayList<>(data);
        delegate.onSuccess(newData);
    }

    @Override
    public void onError(int code, String msg) {
        delegate.onError(code, msg);
    }
}
