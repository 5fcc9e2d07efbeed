/*
 * Shows video search results in a three-column staggered grid and owns the SearchVideoPresenter
 * that loads them. An item decoration spaces the cells. Clearing empties the adapter, resets the
 * recycler state through the presenter's view and reloads through the presenter.
 */
package com.norvanor.tools.tool.resource.video;

import app.tools.resource.video.page.content.SearchVideoPresenter;
import app.tools.resource.video.page.content.binder.VideoResultBinder;
import app.refresh.adapter.AdapterItem;
import app.ui.base.BasePresenter;
import app.util.AppUtils;
import app.core.ui.page.search.OnClearListener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rs.business.abs.page.list.BaseListFragment;
import com.rs.foundation.rv.layoutmanager.SafeStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoFragment extends BaseListFragment implements OnClearListener {
    /**
     * Spacing in pixels, computed once from 8dp when the class is loaded.
     */
    public static final int ITEM_SPACING = AppUtils.dpToPx(8.0F);

    @Override
    public List<AdapterItem> createItems() {
        ArrayList<AdapterItem> list = new ArrayList<>();
        list.add(new VideoResultBinder());
        return list;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new SafeStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onRootViewCreated(View view) {
        recyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int spanIndex = parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                        ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() : -1;
                spanIndex = spanIndex % 3;
                // With a spacing of 24 px, columns 0, 1 and 2 get left/right insets of 24/8, 16/16
                // and 8/24. Every cell loses the same 32 px, so the columns stay equal in width,
                // and both outer edges and each inner gap come to 24 px.
                outRect.left = ITEM_SPACING - spanIndex * ITEM_SPACING / 3;
                outRect.right = (spanIndex + 1) * ITEM_SPACING / 3;
                // Half the spacing above and below each cell adds up to one full spacing between
                // rows.
                outRect.bottom = ITEM_SPACING / 2;
                outRect.top = ITEM_SPACING / 2;
            }
        });
    }

    @Override
    public void onClear() {
        if (adapter != null) adapter.clear();
        SearchVideoPresenter presenter = (SearchVideoPresenter) super.presenter;
        presenter.view.resetRecyclerState();
        presenter.loadData();
    }

    @Override
    public BasePresenter createPresenter() {
        return new SearchVideoPresenter(this);
    }
}
