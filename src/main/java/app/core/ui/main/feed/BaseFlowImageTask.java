/*
 * This base presenter serves image flow screens. loadPage hands the inherited tabInfo to the
 * subclass's requestPage, and isFirstPage is true only while the inherited page counter equals
 * zero.
 */
package app.core.ui.main.feed;

import app.core.common.net.api.model.RequestConfig;

import androidx.annotation.NonNull;

import com.rs.bs.img.feed.BaseFlowImageFragment;

public abstract class BaseFlowImageTask<T extends BaseFlowImageFragment> extends BaseTabPresenter<T> {
    public BaseFlowImageTask(T view) {
        super(view);
    }

    public boolean isFirstPage() {
        return page == 0;
    }

    @Override
    public void loadPage() {
        requestPage(tabInfo);
    }

    public abstract void requestPage(@NonNull RequestConfig group);
}
