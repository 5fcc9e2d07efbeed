/*
 * Fills the base fragment's two-column list with VideoCollection items and tracks which ones are
 * ticked for deletion. Selection is kept in two places that the code updates together: each item's
 * hidden flag, which drives the row checkbox, and selectedItems, which drives the selected count
 * and the delete call. Rows show their mask and checkbox only while the fragment's editMode is on,
 * and a long press on a row enters edit mode. Subclasses supply loading and deleteSelected. Delete
 * asks for confirmation only when every loaded item is selected.
 */
package com.rs.bs.img.mine.base;

import com.base.common.util.view.ext.ViewUtils;
import app.core.common.net.api.model.VideoCollection;
import app.util.AppUtils;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import com.sizing.grid.util.GridSizeCalculator;
import app.widget.popup.dialog.DialogHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.bs.img.feed.holder.AlbumElementView;
import com.rs.business.abs.rv.BaseImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public abstract class BaseActionAlbumFragment extends BaseActionFragment {

    public AlbumAdapter albumAdapter;
    // 当前选中壁纸
    public List<VideoCollection> selectedItems = new ArrayList<>();

    @Override
    public int getSelectedCount() {
        return selectedItems.size();
    }

    @Override
    public void initView(View rootView) {
        // super.initView must run first because it creates recyclerView, which the adapter is
        // attached to here.
        super.initView(rootView);
        albumAdapter = new AlbumAdapter(getContext());
        albumAdapter.setLoadMoreListener(this);
        recyclerView.setAdapter(albumAdapter);
        com.widget.helper.dialog.LoadMoreFooters.register(recyclerView);
        com.widget.helper.dialog.LoadMoreFooters.register(albumAdapter);
    }

    @Override
    public void clearSelection() {
        // The adapter is not notified here; setEditMode refreshes it right after calling this.
        selectedItems.clear();
        List<VideoCollection> videos = albumAdapter.getAllData();
        if (CommonUtils.isEmpty(videos)) {
            return;
        }
        for (VideoCollection video : videos) {
            if (video == null) {
                continue;
            }
            video.setHidden(false);
        }
    }

    /**
     * Selecting marks every non-null item and adds only those not already listed, so repeated
     * calls add no duplicates. Deselecting unmarks them all and empties the list. For example,
     * with 3 items and 1 already selected, selectAll(true) ends with 3 selected. With no data
     * nothing changes, but the delete button is still refreshed.
     */
    @Override
    public void selectAll(boolean selected) {
        List<VideoCollection> videos = albumAdapter.getAllData();
        if (!CommonUtils.isEmpty(videos)) {
            for (VideoCollection video : videos) {
                if (video != null) {
                    video.setHidden(selected);
                    if (selected && !selectedItems.contains(video)) {
                        selectedItems.add(video);
                    }
                }
            }
            if (!selected) {
                selectedItems.clear();
            }
            albumAdapter.notifyDataSetChanged();
        }
        updateDeleteButton();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the select-all button first; only the delete button is handled
        // here.
        super.onClick(v);
        if (v == deleteButton) {
             if (CommonUtils.isEmpty(selectedItems)) {
                 AppUtils.showToast("请先选择图片");
                 return;
             }
            List<VideoCollection> items = albumAdapter.getAllData();
            // "All" is decided by size alone, against the loaded list. With 10 loaded and 10
            // selected the confirm dialog opens; with 9 selected, deleteSelected(false, …) runs at
            // once.
            boolean selectAllItems = !CommonUtils.isEmpty(items) &&
                    items.size() == selectedItems.size();
            if (selectAllItems) {
                DialogHelper.showConfirmDialog(
                        getContext(),
                        "确认要删除全部内容？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The field itself is passed, so the subclass sees the selection
                                // as it stands when the dialog is confirmed.
                                deleteSelected(true, selectedItems);
                            }
                        }
                );
            } else {
                deleteSelected(false, selectedItems);
            }
        }
    }

    public abstract void deleteSelected(boolean all, List<VideoCollection> selected);


    @Override
    public RecyclerView.Adapter getAdapter() {
        return albumAdapter;
    }

    /**
     * Every view type gets an AlbumItemHolder.
     */
    public class AlbumAdapter extends RecyclerArrayAdapter<VideoCollection> {


        public AlbumAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new AlbumItemHolder(parent);
        }
    }


    /**
     * Inner class, so each row reads the fragment's live editMode, selectedItems and modeListener.
     */
    public class AlbumItemHolder extends BaseImageHolder
            implements
            View.OnClickListener,
            View.OnLongClickListener {

        public AlbumElementView albumView;
        public View maskView;
        public AppCompatCheckBox checkBox;
        /**
         * The last bound item, which the click handler acts on.
         */
        public VideoCollection item;

        public AlbumItemHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.mine_item_album_flow,
                    parent,
                    false
            ));
        }

        @Override
        public void setData(Object o) {
            VideoCollection item = (VideoCollection) o;
            this.item = item;
            // A null item leaves the row's views as they were from the previous binding.
            if (item != null) {
                // 设置视图的显示状态
                ViewUtils.setVisibility(maskView, editMode
                        ? View.VISIBLE
                        : View.GONE);
                ViewUtils.setVisibility(checkBox, editMode
                        ? View.VISIBLE
                        : View.GONE);
                checkBox.setChecked(item.isHidden());
                // The image height is recomputed on every bind from the screen's smaller
                // dimension, using the arguments 24f and 2.
                int imageHeight = GridSizeCalculator.itemSize(
                        24f,
                        AppUtils.getMinScreenSize(
                                itemView
                                        .getContext()),
                        2);
                albumView.setImageViewHeight(imageHeight);
                albumView.bind(item);
            }
        }

        @Override
        public void initView(Context context) {
            albumView = itemView.findViewById(ViewIds.albumView);
            maskView = itemView.findViewById(ViewIds.mask);
            checkBox = itemView.findViewById(ViewIds.check_box);
            // Only the checkbox toggles selection; taps elsewhere on the row are not handled here.
            checkBox.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The hidden flag is flipped and mirrored to the checkbox, then the list is updated. A
            // tick that makes the list size equal the loaded count reports all selected, so with 4
            // loaded and 3 ticked, ticking the fourth calls setAllSelected(true). An untick always
            // reports not all selected. modeListener must already have been set through
            // setActionView.
            if (v == checkBox && item != null) {

                // 切换选中状态
                boolean hidden = item.isHidden();
                item.setHidden(!hidden);
                checkBox.setChecked(item.isHidden());
                if (item.isHidden()) {
                    selectedItems.add(item);
                    List<VideoCollection> videos = albumAdapter.getAllData();
                    if (videos.size() == selectedItems.size()) {
                        // 全选了
                        modeListener.setAllSelected(true);
                    }
                } else {
                    selectedItems.remove(item);
                    modeListener.setAllSelected(false);
                }
                updateDeleteButton();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // 进入编辑模式
            setEditMode(true);
            // Returning true consumes the long press. Entering edit mode also clears any earlier
            // selection.
            return true;
        }
    }
}
