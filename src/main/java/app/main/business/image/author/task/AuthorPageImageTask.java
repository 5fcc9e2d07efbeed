/*
 * Loads one page of an author's works for AuthorPageImageListFragment. It calls
 * AuthorApi.getItemWorks with the task's request type and params and the page held by the base
 * task. Failures are passed on to the fragment, and loaded images are delivered only while the
 * fragment is still attached.
 */
package app.main.business.image.author.task;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.RequestConfig;
import app.main.business.image.author.api.AuthorApi;
import app.core.ui.main.feed.BaseFlowImageTask;

import androidx.annotation.NonNull;

import com.rs.bs.img.author.sub.AuthorPageImageListFragment;

import java.util.List;

public class AuthorPageImageTask extends BaseFlowImageTask<AuthorPageImageListFragment> {
    public AuthorPageImageTask(AuthorPageImageListFragment view) {
        super(view);
    }

    @Override
    public void requestPage(@NonNull RequestConfig task) {
        // The page comes from BaseFlowImageTask, and getItemWorks turns it into an offset of page
        // times 30.
        AuthorApi.getItemWorks(task.requestType, page, task.params, new ApiCallback<List<ItemState>>() {
            @Override
            public void onError(int code, String message) {
                view.onLoadFailed(code, message);
            }

            @Override
            public void onSuccess(List<ItemState> result) {
                // Results that arrive after the fragment detaches are dropped, but errors are
                // passed on either way.
                if (!view.isDetached()) {
                    view.onImagesLoaded(result);
                }
            }
        });
    }
}
