/*
 * This callback passes feed list results back to a FeedPresenter's view. On success, updateList
 * gets the items and the presenter's page then rises by one, so the next request asks for the
 * following page. On error, the view is only refreshed.
 */
package app.core.ui.main.feed;

import com.rs.bs.img.feed.BaseFeedFragment;

import java.util.List;

public class FeedFragmentCallback implements ListCallback {
    public final FeedPresenter presenter;

    public FeedFragmentCallback(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<FeedItem> items) {
        ((BaseFeedFragment) presenter.view).updateList(items, true);
        presenter.page = presenter.page + 1;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ((BaseFeedFragment) presenter.view).refreshFeedView();
    }
}
