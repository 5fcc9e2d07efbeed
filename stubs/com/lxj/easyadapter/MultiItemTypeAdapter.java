// Stand-in for the EasyAdapter library (com.lxj.easyadapter, not on Maven Central): a list adapter whose
// rows come from ItemViewDelegates (app.ui.adapter); a long click reaches onItemClickListener.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemLongClickListener;
import app.ui.adapter.ItemViewDelegate;
import app.ui.adapter.ItemViewDelegateManager;

import java.util.List;

/**
 * Rows take the view type of the first delegate, in the order added, whose isForViewType accepts
 * the item; that insertion index then picks both the layout and the convert call. Taps and long
 * clicks reach onItemClickListener with the holder's adapter position, and a null data list counts
 * as empty.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public final List<T> data;
    public final ItemViewDelegateManager<T> delegateManager = new ItemViewDelegateManager<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.delegates.put(delegateManager.delegates.size(), delegate);
        return this;
    }

    /** a long click on a row: told to onItemClickListener with the row's position */
    public void onItemLongClick(ViewHolder holder, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemLongClick(view, holder, holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegateManager.delegates.size(); i++) {
            if (delegateManager.delegates.valueAt(i).isForViewType(data.get(position), position)) {
                return delegateManager.delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("no ItemViewDelegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = delegateManager.delegates.get(viewType).getItemViewLayoutId();
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        delegateManager.delegates.get(getItemViewType(position)).convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
