/*
 * Adapter over a flat items list that picks each row's layout by matching a type key against
 * registered AdapterItems. It adds one footer row when a footer provider is set and the list is
 * not empty. addData, refreshItems and clear each pass a page size or a reset to the
 * LoadMoreHelper and then call notifyDataSetChanged. View types come from AdapterItem.getItemType,
 * with Integer.MIN_VALUE kept for the footer.
 */
package com.rs.foundation.rv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.adapter.AdapterItem;
import app.refresh.adapter.DataSource;
import app.refresh.adapter.FooterAdapter;
import app.refresh.adapter.ViewProvider;
import app.refresh.adapter.loadmore.LoadMoreHelper;
import app.refresh.adapter.loadmore.LoadMoreListener;
import app.refresh.adapter.loadmore.LoadStateMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表 Adapter
 * 每条数据的类型标识: DataSource 取 getData(), 其他取数据的 Class;
 * 由 getViewType() 与之相等的 AdapterItem 创建 ViewHolder(找不到时用 getViewType() 为 Object.class 的占位条目)
 * 列表末尾是 LoadMoreHelper(loadMoreDelegate) 驱动的加载更多底部 View
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FooterAdapter {
    // Registered item types must differ from this value, or onCreateViewHolder would build a
    // footer frame for them.
    public static final int FOOTER_TYPE = Integer.MIN_VALUE;

    public final List<AdapterItem> adapterItems = new ArrayList<>();
    public List<Object> items = new ArrayList<>();
    // The constructor creates a LoadMoreHelper here, and the methods below cast to that class.
    public LoadStateMarker loadMoreDelegate;
    public ViewProvider footerProvider;
    public View loadMoreView;
    public View noMoreView;
    public View errorView;
    public RecyclerView recyclerView;

    public MultiTypeAdapter(List<? extends AdapterItem> adapterItems) {
        this.adapterItems.addAll(adapterItems);
        loadMoreDelegate = new LoadMoreHelper(this);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        ((LoadMoreHelper) loadMoreDelegate).listener = listener;
    }

    public List<Object> getData() {
        return items;
    }

    /**
     * 加入一页数据; 底部显示加载中, 滑到底部时加载下一页
     */
    public void addData(List<?> list) {
        if (list != null) {
            // A null page adds nothing and is reported as size 0.
            items.addAll(list);
        }
        ((LoadMoreHelper) loadMoreDelegate).onScrollStateChanged(list == null ? 0 : list.size());
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据: 底部显示已加载完
     */
    public void refreshItems() {
        ((LoadMoreHelper) loadMoreDelegate).onScrollStateChanged(0);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        ((LoadMoreHelper) loadMoreDelegate).reset();
        notifyDataSetChanged();
    }

    /**
     * 按所在 RecyclerView 的 Context 加载布局(需先 setAdapter)
     */
    public View inflateView(@LayoutRes int layoutId) {
        // recyclerView is set only in onAttachedToRecyclerView, so this needs the adapter attached
        // first.
        return LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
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
        // E.g. 10 items with a provider give getItemCount 11; 0 items give 0 even with a provider.
        return footerProvider != null && !items.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + getFooterCount();
    }

    public AdapterItem findAdapterItem(Object data) {
        // Type key example: a DataSource row is keyed by getData(), a String row by String.class.
        Object type = data instanceof DataSource ? ((DataSource) data).getData() : data.getClass();
        AdapterItem placeholder = null;
        for (AdapterItem item : adapterItems) {
            // The first exact match wins; without one, the last item whose type is Object.class
            // serves as fallback, and with none this throws.
            if (item.getViewType().equals(type)) {
                return item;
            }
            if (item.getViewType() == Object.class) {
                placeholder = item;
            }
        }
        if (placeholder == null) {
            throw new IllegalStateException("no AdapterItem for " + type);
        }
        return placeholder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the item count belong to the footer.
        if (position >= items.size()) {
            return FOOTER_TYPE;
        }
        return findAdapterItem(items.get(position)).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            // The footer holder is an empty frame; its content is filled at bind time.
            return new BaseViewHolder(ViewProvider.newFrame(parent));
        }
        for (AdapterItem item : adapterItems) {
            // The first AdapterItem with a matching item type builds the holder, so item types
            // should be unique among registered items.
            if (item.getItemType() == viewType) {
                return item.createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
            }
        }
        throw new IllegalStateException("no AdapterItem for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= items.size()) {
            // On each footer bind the provider builds a view for the frame, it is moved into the
            // holder's frame, and bindView updates it.
            ViewProvider.moveInto(footerProvider.createView((ViewGroup) holder.itemView), holder.itemView);
            footerProvider.bindView(holder.itemView);
            return;
        }
        ((BaseViewHolder) holder).setData(items.get(position));
    }
}
