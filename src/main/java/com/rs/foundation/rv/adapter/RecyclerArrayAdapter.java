/*
 * Keeps one list of items behind an optional row of header views and at most one footer, laid out
 * as headers, then items, then footer. add, addAll, setData and clear change the items and then
 * refresh the whole list. When a LoadMoreHelper exists, they also pass it the number of items
 * added, or reset it, so the footer state follows the data. Header and footer rows are empty frame
 * holders that get their stored View at bind time, while item rows come from the subclass's
 * onCreateItemViewHolder.
 */
package com.rs.foundation.rv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.adapter.FooterAdapter;
import app.refresh.adapter.ItemClickListener;
import app.refresh.adapter.ViewProvider;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.refresh.adapter.loadmore.LoadStateMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一数据类型的列表 Adapter; 子类实现 onCreateItemViewHolder 创建条目
 * 设置了 LoadMoreListener 后, 列表末尾有加载更多的底部 View(由 LoadMoreHelper 驱动)
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements FooterAdapter {
    /**
     * Sentinel view types at the bottom of the int range; item rows always report type 0 from
     * getItemViewType.
     */
    public static final int FOOTER_TYPE = Integer.MIN_VALUE;
    private static final int HEADER_TYPE = Integer.MIN_VALUE + 1;

    public final Context context;
    public final List<T> items = new ArrayList<>();
    public final List<View> headers = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public LoadStateMarker loadMore;
    public ViewProvider footerProvider;
    public View footerView;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public void add(T item) {
        items.add(item);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> list) {
        if (list != null) {
            items.addAll(list);
        }
        // A null list still reaches dataAdded, with a count of 0, so the helper treats it as
        // "nothing more came".
        dataAdded(list == null ? 0 : list.size());
    }

    /**
     * 有数据加入时底部显示加载中, 没有则显示已加载完
     */
    public void dataAdded(int count) {
        if (loadMore != null) {
            ((LoadMoreHelper) loadMore).onScrollStateChanged(count);
        }
        // The whole list is refreshed, not only the inserted range, because header and footer
        // positions shift with the items.
        notifyDataSetChanged();
    }

    /**
     * 用 list 替换全部数据(list 为空时清空)
     */
    public void setData(Collection<? extends T> list) {
        items.clear();
        // Clearing first and then going through addAll gives a single refresh and reports the new
        // list's full size to the load-more helper.
        addAll(list);
    }

    public void clear() {
        items.clear();
        if (loadMore != null) {
            ((LoadMoreHelper) loadMore).reset();
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getAllData() {
        // Returns the live backing list, so edits made through it skip dataAdded and any refresh.
        return items;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        // The helper is created once. Later calls only replace its listener.
        if (loadMore == null) {
            loadMore = new LoadMoreHelper(this);
        }
        ((LoadMoreHelper) loadMore).listener = listener;
    }

    /**
     * 没有更多数据: 底部显示已加载完
     */
    public void stopMore() {
        if (loadMore != null) {
            ((LoadMoreHelper) loadMore).onScrollStateChanged(0);
        }
    }

    @Override
    public void setFooterProvider(ViewProvider provider) {
        footerProvider = provider;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getFooterCount() {
        // The footer shows only when a provider is set and at least one item exists, so an empty
        // list has no footer row.
        return footerProvider != null && !items.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 items and a footer give 8 rows.
        return headers.size() + items.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE;
        }
        // With 2 headers and 5 items, positions 0–1 are headers, 2–6 are items (type 0) and 7 is
        // the footer.
        return position >= headers.size() + items.size() ? FOOTER_TYPE : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            // The footer content is built from the provider and stored in footerView each time a
            // footer holder is created. The holder itself is only an empty frame.
            footerView = footerProvider.createView(parent);
            return new BaseViewHolder(ViewProvider.newFrame(parent));
        }
        if (viewType == HEADER_TYPE) {
            return new BaseViewHolder(ViewProvider.newFrame(parent));
        }
        // The click listener is attached only to holders created after itemClickListener was set.
        // Holders created earlier keep no listener.
        BaseViewHolder holder = onCreateItemViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == FOOTER_TYPE) {
            // The stored footer view is put into the holder's frame, and then the provider binds
            // it.
            ViewProvider.moveInto(footerView, holder.itemView);
            footerProvider.bindView(holder.itemView);
            return;
        }
        if (position < headers.size()) {
            ViewProvider.moveInto(headers.get(position), holder.itemView);
            return;
        }
        // Item positions are offset by the header count. For example, position 3 with 2 headers
        // binds items.get(1).
        holder.setData(items.get(position - headers.size()));
    }
}
