/*
 * Holds an item view and the data last bound to it. Construction calls the empty hooks initView
 * then initViews, and setData calls bindData then bind, so a subclass may override either name of
 * each pair.
 */
package com.rs.foundation.rv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目的 ViewHolder
 * 子类钩子: 构造时调用 initView(Context) / initViews(Context) 查找控件;
 * setData(M) 保存 data 后调用 bindData(M) / bind(M) 绑定数据
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public M data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // The hooks run inside the super constructor, before the subclass's own field
        // initializers, so overrides must not rely on those fields.
        initView(getContext());
        initViews(getContext());
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // Inflated with attachToRoot false; RecyclerView attaches the item view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public <V extends View> V findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void setData(M data) {
        // data is stored before the hooks run, so they can read it as well as the argument.
        this.data = data;
        bindData(data);
        bind(data);
    }

    public void initView(Context context) {
    }

    public void initViews(Context context) {
    }

    public void bindData(M data) {
    }

    public void bind(M data) {
    }
}
