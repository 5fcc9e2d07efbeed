/*
 * Adapter for a grid of episode tiles. Each tile shows an EpisodeItem's title and uses its
 * selected flag as the view's selected state. Click handlers are attached only to holders created
 * while a listener is set, and each holder sets its own height in initView.
 */
package com.norvanor.tools.tool.resource.video.detail;

import app.video.detail.ad.EpisodeClickListener;
import app.video.detail.ad.EpisodeItem;
import app.util.AppUtils;
import com.sizing.grid.util.GridSizeCalculator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill and replace this list directly and must call notifyDataSetChanged afterwards;
     * the adapter keeps no copy of its own.
     */
    public List<EpisodeItem> episodes = new ArrayList<>();
    public OnEpisodeClickListener listener;

    @Override
    public int getItemCount() {
        return episodes != null ? episodes.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (episodes != null && position < episodes.size()) {
            ((BaseViewHolder) holder).bind(episodes.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ToolItemViewHolder holder = new ToolItemViewHolder(parent);
        // The listener is checked only when a holder is created, so a listener set later never
        // reaches holders that already exist.
        if (listener != null)
            holder.itemView.setOnClickListener(new EpisodeClickListener(this, holder));
        return holder;
    }

    public static class ToolItemViewHolder extends BaseViewHolder {
        public final TextView titleView;

        public ToolItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.e8);
            titleView = (TextView) findView(R.id.a37);
        }

        @Override
        public void bind(Object itemData) {
            this.data = (EpisodeItem) itemData;
            itemView.setSelected(((EpisodeItem) itemData).selected);
            titleView.setText(((EpisodeItem) itemData).title);
        }

        @Override
        public void initView(Context context) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // The height is one cell's width in a three-column grid, taken from GridSizeCalculator
            // with 64 and the smallest screen side, times 0.5625. That gives a 16:9 tile.
            lp.height = (int) (GridSizeCalculator.itemSize(64, AppUtils.getMinScreenSize(itemView.getContext()), 3) * 0.5625f);
            itemView.setLayoutParams(lp);
        }
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(EpisodeItem episodeItem);
    }
}
