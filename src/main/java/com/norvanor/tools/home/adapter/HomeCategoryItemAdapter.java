/*
 * Fills one category's inner grid, showing each CategoryItemBean as an icon above a title. The
 * outer adapter assigns the items list and the predicate from outside. Clicks are wired only when
 * a holder is created: each new holder gets a CategoryItemClickListener for this adapter and that
 * holder, but only if the predicate is already set.
 */
package com.norvanor.tools.home.adapter;

import home.category.adapter.CategoryItemClickListener;
import ui.filter.ItemPredicate;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.bean.CategoryItemBean;
import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryItemAdapter extends RecyclerView.Adapter  {
    /**
     * This field is not final and may be replaced. getItemCount and onBindViewHolder treat a null
     * value as an empty grid.
     */
    public List<CategoryItemBean> items = new ArrayList<>();
    public ItemPredicate<CategoryItemBean> predicate;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder holder1 = (BaseViewHolder) holder;
        if (items != null && position<items.size()) {
            holder1.bindData(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(parent);
        // Holders created while the predicate is still null never get a click listener, even if a
        // predicate is set later.
        if (predicate != null) {
            holder.itemView.setOnClickListener(new CategoryItemClickListener(this, holder));
        }
        return holder;
    }

    public static class ItemViewHolder extends BaseViewHolder
    {
        public final ImageView iconView;
        public final TextView titleView;
        public ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.e_);
            iconView  = (ImageView) findView(R.id.nk);
            titleView = (TextView) findView(R.id.a37);
        }

        @Override
        public void initView(Context context) {

        }

        @Override
        public void bindData(Object itemData) {
            // The bean is kept in data, and the icon is loaded from itemBean.icon into iconView
            // through ImageLoader, tied to this holder's context.
            CategoryItemBean itemBean = (CategoryItemBean) itemData;
            this.data = itemBean;
            titleView.setText(itemBean.title);
            ((ImageRequest) ImageLoader.with(getContext())
                    .load(itemBean.icon)
                    .build()).into(iconView);
        }
    }
}
