/*
 * Forwards results to another callback, passing a new ArrayList copy of the received list so the
 * receiver can change it without touching the source. Errors pass through unchanged.
 */
package base.app.feature.media.collect.store;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.api.ApiCallback;

/**
 * 复制列表数据后回调
 */
public class ListCopyCallback implements ApiCallback {
    public final ApiCallback callback;

    /**
     * The manager argument is accepted but not stored.
     */
    public ListCopyCallback(VideoCollectionManager holder, final ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, final String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onSuccess(final Object data) {
        final List source = (List) data;
        List newList = new ArrayList<>(source);

        if (callback != null) {
            callback.onSuccess(newList);
        }
    }
}
