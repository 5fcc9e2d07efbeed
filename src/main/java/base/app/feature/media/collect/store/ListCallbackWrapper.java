/*
 * Passes a folder-list result to another callback, handing over a new ArrayList copy so the
 * receiver does not share the caller's list. Failures are forwarded unchanged.
 */
package base.app.feature.media.collect.store;

import java.util.ArrayList;
import java.util.List;

import common.core.data.remote.callback.ResultCallback;

public class ListCallbackWrapper implements ResultCallback<List<CollectFolder>> {
    public final ResultCallback callback;

    public ListCallbackWrapper(CollectImageManager manager, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, String s) {
        if (callback != null) {
            callback.onFailure(i, s);
        }
    }


    @Override
    public void onSuccess(List<CollectFolder> obj) {
        // A null result throws a NullPointerException from the ArrayList constructor before the
        // callback is reached.
        List<CollectFolder> list = new ArrayList<>(obj);
        if (callback != null) {
            callback.onSuccess(list);
        }
    }
}
