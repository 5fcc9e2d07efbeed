/*
 * Wraps another ApiCallback: errors pass through unchanged, and a successful result is cast to
 * List and copied into a new ArrayList before forwarding, so a non-List result throws
 * ClassCastException and a null one NullPointerException.
 */
package app.main.ui.mine.upload.video.tasks;

import app.core.common.net.api.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class ListResultCallback implements ApiCallback {
    public final ApiCallback delegate;

    public ListResultCallback(ApiCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(final int errorCode, final String errorMessage) {
        delegate.onError(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(final Object result) {
        List list = (List) result;
        ArrayList arrayList = new ArrayList<>(list);
        delegate.onSuccess(arrayList);
    }

}
