/*
 * A RecyclerView adapter for a row of colour swatches. Each swatch is drawn with a ColorView whose
 * border uses the accent colour when selected and white otherwise. A tap goes from the holder to
 * the adapter's onSelect and then to selectListener. On acceptance the tapped item becomes the
 * only selected one and every row is rebound. A rejected tap puts back the item's old flag.
 */
package com.rs.business.wallpaper.hydrogen;

import core.app.business.wallpaper.ui.util.UiUtils;
import core.app.business.wallpaper.hydrogen.ColorPlateItem;
import app.hydrogen.callbacks.ResultCallback;
import app.framework.lib.core.collection.utils.CollectionUtils;
import com.base.common.ui.ColorIds;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.ui.widget.ColorView;

import java.util.ArrayList;
import java.util.List;

public class ColorPlateAdapter extends RecyclerView.Adapter implements ResultCallback {

    /**
     * May be null or hold null entries. Both are checked before use.
     */
    public List<ColorPlateItem> items = new ArrayList<>();

    /**
     * Decides whether a tapped colour is accepted. While this is null, every tap is rejected.
     */
    public ResultCallback<ColorPlateItem> selectListener;

    @Override
    public boolean onSelect(Object item) {
        ColorPlateItem targetItem = (ColorPlateItem) item;
        // With no item or an empty list, the listener is not called and the tap is rejected.
        if (targetItem == null || CollectionUtils.isEmpty(items)) return false;
        boolean select = selectListener != null && selectListener.onSelect(targetItem);
        if (select) {
            for (ColorPlateItem i : items) {
                if (i == null) continue;
                // Selection is matched by reference. After items [A,B,C] accept B, only B stays
                // selected.
                if (i == targetItem) {
                    i.selected = true;
                } else {
                    i.selected = false;
                }
            }
            // A full rebind, so the old selection also loses its accent border.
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
        ColorPalateViewHolder viewHolder = (ColorPalateViewHolder) holder;
        if (items != null && position < items.size()) {
            ColorPlateItem item = items.get(position);
            viewHolder.item = item;
            // Entries with no swatch are hidden like null entries, so their positions stay in
            // place.
            if (item == null || item.swatch == null) {
                UiUtils.setVisibility(viewHolder.itemView, View.GONE);
                return;
            }
            UiUtils.setVisibility(viewHolder.itemView, View.VISIBLE);
            viewHolder.colorView.setColor(item.swatch.getRgb());
            // The border colour is looked up from the item view's context. It is the accent colour
            // if selected and white if not.
            viewHolder.colorView.setBorderColor(ContextCompat.getColor(viewHolder.itemView.getContext(), item.selected ? ColorIds.colorAccent : ColorIds.white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ColorPalateViewHolder viewHolder = new ColorPalateViewHolder(parent);
        // Clicks from every holder come back to this adapter's onSelect.
        viewHolder.listener = this;
        return viewHolder;
    }

    public static class ColorPalateViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ColorView colorView;
        public ResultCallback<ColorPlateItem> listener;
        public ColorPlateItem item;

        public ColorPalateViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.wp_hydrogen_item_color_plate, parent, false));
            colorView = itemView.findViewById(com.norvanor.tools.R$id.color_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is marked selected before asking the listener, and its old flag is put back
            // if the tap is rejected.
            boolean wasSelected = item != null && item.selected;
            if (item != null) {
                item.selected = true;
            }
            // A null item is still passed on. onSelect rejects it.
            boolean accepted = listener != null && listener.onSelect(item);
            if (item != null && !accepted) {
                item.selected = wasSelected;
            }
        }
    }
}
