package base.app.feature.media.collect.store;

import java.util.ArrayList;
import java.util.List;

import base.app.common.api.request.Callback;

/**
 * 复制列表数据后回调
 */
public class ListCopyCallback implements Callback {
    public final Callback callback;

    public ListCopyCallback(VideoCollectionManager holder, final Callback callback) {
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
        // Hands over a copy, so the receiver can change its list without touching the source. data
        // must be a non-null List.
        List newList = new ArrayList<>(source);

        if (callback != null) {
            callback.onSuccess(newList);
        }
    }
}
