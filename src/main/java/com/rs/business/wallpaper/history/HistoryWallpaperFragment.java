/*
 * Shows saved wallpaper history as a two-column staggered grid. Data comes through the
 * ImageListPresenter made in createPresenter. The adapter delegate gets this fragment as an
 * ImageListProvider, so each cell can read the full list when it is tapped. A clear button, when
 * the host supports one, deletes every HistoryWallpaperImage row and then empties the on-screen
 * list.
 */
package com.rs.business.wallpaper.history;

import app.wallpaper.ui.ButtonBuilder;
import app.wallpaper.history.list.HistoryWallpaperAdapterDelegate;
import core.app.business.wallpaper.history.ImageListPresenter;
import app.wallpaper.history.list.ImageListProvider;
import app.refresh.adapter.AdapterItem;
import app.ui.base.BasePresenter;
import app.core.data.store.local.db.DaoProvider;
import app.util.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rs.business.abs.page.list.BaseListFragment;
import com.rs.business.wallpaper.api.bean.HistoryWallpaperImage;

import java.util.ArrayList;
import java.util.List;

public class HistoryWallpaperFragment
        extends BaseListFragment
        implements ImageListProvider {

    @Override
    public List<AdapterItem> createItems() {
        List<AdapterItem> items = new ArrayList<>();
        // Only one delegate is registered. It receives this fragment so holders can call
        // getImageListData.
        items.add(new HistoryWallpaperAdapterDelegate(this));
        return items;
    }

    @Override
    public void resetRecyclerView() {
        recyclerView.reset();
    }

    @Override
    public BasePresenter createPresenter() {
        return new ImageListPresenter(this);
    }

    /**
     * Returns the adapter's own data list, not a copy. The cast relies on the presenter being the
     * ImageListPresenter made in createPresenter.
     */
    @Override
    public List getImageListData() {
        return ((ImageListPresenter) presenter).getAdapter().getData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // The clear button is added only when the host context implements ButtonBuilder. Otherwise
        // the page has no clear action.
        if (context instanceof ButtonBuilder) {
            ((ButtonBuilder) context).setRightButton("清空", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows are deleted from the database first. The visible list is emptied 500 ms
                    // later, on the main thread.
                    DaoProvider.getDao().deleteAll(HistoryWallpaperImage.class);
                    AppUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ImageListPresenter) presenter).getAdapter().clear();
                        }
                    }, 500);
                }
            });
        }
        // Adds 2dp padding on the left, right and bottom, and none on top.
        int padding = AppUtils.dpToPx(2);
        recyclerView.setPadding(padding, 0, padding, padding);
        // Two vertical columns. This count matches the column count of 2 that the holder uses to
        // work out cell width.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }
}
