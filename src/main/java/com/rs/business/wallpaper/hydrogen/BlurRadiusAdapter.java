/*
 * A RecyclerView adapter for a row of blur choices. Each choice shows as a round thumbnail, with a
 * pink border on the selected one. A tap goes from the holder to the adapter's onSelect and then
 * to selectListener. Only when that listener accepts does the adapter mark the tapped item as the
 * single selected one and rebind every row. The holder marks its item selected before asking, and
 * restores the old flag if the tap is rejected.
 */
package com.rs.business.wallpaper.hydrogen;

import core.app.business.wallpaper.ui.util.UiUtils;
import app.hydrogen.callbacks.BlurBitmapItem;
import app.hydrogen.callbacks.ResultCallback;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;
import app.wallpaper.ui.DrawableIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BlurRadiusAdapter extends RecyclerView.Adapter implements ResultCallback {

    /**
     * May be null or hold null entries. getItemCount and onBindViewHolder check for both.
     */
    public List<BlurBitmapItem> items = new ArrayList<>();

    /**
     * Decides whether a tap is accepted. While this is null, every tap is rejected.
     */
    public ResultCallback<BlurBitmapItem> selectListener;

    @Override
    public boolean onSelect(Object item) {
        BlurBitmapItem targetItem = (BlurBitmapItem) item;
        // Returns false without asking the listener when there is no item or the list is empty.
        if (targetItem == null || CollectionUtils.isEmpty(items)) return false;
        boolean select = selectListener != null && selectListener.onSelect(targetItem);
        if (select) {
            for (BlurBitmapItem i : items) {
                if (i == null) continue;
                // Items are compared by reference, so the target must be the same instance held in
                // items. With items [A,B,C] and B accepted, A and C become false and B becomes
                // true.
                if (i == targetItem) {
                    i.selected = true;
                } else {
                    i.selected = false;
                }
            }
            // Every row is rebound, because both the old and the new selection change their
            // border.
            notifyDataSetChanged();
        }
        return select;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlurRadiusViewHolder viewHolder = (BlurRadiusViewHolder) holder;
        // A null entry keeps its position but is hidden with GONE. Positions past the end are left
        // unbound.
        if (items != null && position < items.size()) {
            BlurBitmapItem item = items.get(position);
            viewHolder.item = item;
            if (item == null) {
                UiUtils.setVisibility(viewHolder.itemView, View.GONE);
            } else {
                UiUtils.setVisibility(viewHolder.itemView, View.VISIBLE);
                viewHolder.image.setImageBitmap(item.bitmap);
                if (item.selected) {
                    viewHolder.border.setBackgroundResource(DrawableIds.wp_bg_circle_border_pink);
                } else {
                    viewHolder.border.setBackgroundResource(DrawableIds.wp_bg_circle_border_white);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BlurRadiusViewHolder viewHolder = new BlurRadiusViewHolder(parent);
        // Every holder sends its clicks back through this adapter's onSelect.
        viewHolder.listener = this;
        return viewHolder;
    }

    public static class BlurRadiusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public View border;
        public ResultCallback<BlurBitmapItem> listener;
        public BlurBitmapItem item;

        public BlurRadiusViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.wp_hydrogen_item_blur_radius, parent, false));
            border = itemView.findViewById(com.norvanor.tools.R$id.blur_border);
            image = itemView.findViewById(app.common.res.ids.ViewIds.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old flag is saved, and the item is set selected before asking. If the tap is
            // rejected, the old flag is put back. If it is accepted, onSelect has already set it
            // true.
            boolean wasSelected = item != null && item.selected;
            if (item != null) {
                item.selected = true;
            }
            // A null item is still passed on. The adapter's onSelect returns false for it.
            boolean accepted = listener != null && listener.onSelect(item);
            if (item != null && !accepted) {
                item.selected = wasSelected;
            }
        }
    }
}
