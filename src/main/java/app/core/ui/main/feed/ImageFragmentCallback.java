/*
 * This callback forwards a BaseFlowImageTask result to its view, cast to BaseFlowImageFragment. A
 * failure goes to onLoadFailed with its code and message, and a success casts the data to a List
 * for onImagesLoaded. The page counter is not changed here.
 */
package app.core.ui.main.feed;


import com.rs.bs.img.feed.BaseFlowImageFragment;

import java.util.List;
import common.core.data.remote.callback.ResultCallback;

public class ImageFragmentCallback implements ResultCallback {
    public final BaseFlowImageTask task;

    public ImageFragmentCallback(BaseFlowImageTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code, String message) {
        ((BaseFlowImageFragment) task.view).onLoadFailed(code, message);
    }

    @Override
    public void onSuccess(Object data) {
        List items = (List) data;
        ((BaseFlowImageFragment) task.view).onImagesLoaded(items);
    }
}
