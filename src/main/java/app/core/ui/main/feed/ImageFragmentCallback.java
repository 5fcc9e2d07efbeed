package app.core.ui.main.feed;

import app.core.common.net.api.ApiCallback;

import com.rs.bs.img.feed.BaseFlowImageFragment;

import java.util.List;

/**
 * Forwards results to the task's view, which must be a BaseFlowImageFragment or the cast throws.
 */
public class ImageFragmentCallback implements ApiCallback {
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
        // The data must be a List.
        List items = (List) data;
        ((BaseFlowImageFragment) task.view).onImagesLoaded(items);
    }
}
