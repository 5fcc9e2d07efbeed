/*
 * Loads a paged list of follow or fans users for FollowRelationshipActivity. onCreate reads the
 * user id and list type from the intent and loads the first page. Refresh resets the page to 0,
 * while retry and load-more request the current page again. The presenter is its own callback, so
 * onSuccess advances the page and fills the adapter, and onError shows the list's error state.
 */
package app.main.feature.ui.author.follow;

import android.os.Bundle;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.UserInfo;
import app.common.business.base.page.list.ListActivityPresenter;
import com.rs.bs.img.author.follow.FollowRelationshipActivity;

import java.util.List;

public class FollowListPresenter extends ListActivityPresenter<FollowRelationshipActivity> implements ApiCallback {
    public String userId;
    public int listType;

    public FollowListPresenter(FollowRelationshipActivity view) {
        super(view);
    }

    @Override
    public void onRetry() {
        FollowApi.fetchList(userId, page, listType, this);
    }

    @Override
    public void onRefresh() {
        page = 0;
        FollowApi.fetchList(userId, page, listType, this);
    }

    @Override
    public void onLoadMore() {
        FollowApi.fetchList(userId, page, listType, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.userId = view.getIntent().getStringExtra("user_id");
        // A missing "type" extra defaults to 1, which FollowApi treats as the follow list.
        this.listType = view.getIntent().getIntExtra("type", 1);
        FollowApi.fetchList(userId, page, listType, this);
    }

    @Override
    public void onSuccess(Object object) {
        List<UserInfo> items = (List<UserInfo>) object;
        // A result that arrives after the activity is finishing or destroyed is ignored, and page
        // is left unchanged.
        if (view.isDestroyed() || view.isFinishing())
            return;
        // A first-page result replaces the existing items. If it is empty, the empty view is shown
        // as well.
        if (page == 0) {
            if (CollectionUtils.isEmpty(items)) {
                getAdapter().clear();
                if (view.recyclerView != null)
                    view.recyclerView.showEmpty();
            } else {
                getAdapter().clear();
            }
        }
        // page counts the pages loaded so far, so after two pages load-more asks for offset 60.
        page++;
        getAdapter().addData(items);
        // A page shorter than the 30 requested also triggers refreshItems after its items are
        // added.
        if (items.size() < 30) {
            getAdapter().refreshItems();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (view.recyclerView != null)
            view.recyclerView.showError();
    }
}
