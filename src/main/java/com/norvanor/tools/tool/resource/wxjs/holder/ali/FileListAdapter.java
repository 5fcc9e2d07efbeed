/*
 * Lists the files of one search result, each as an icon chosen from the file format and a title.
 * AliPanResultHolder fills the public items list and calls notifyDataSetChanged itself, so this
 * adapter only reads the list.
 */
package com.norvanor.tools.tool.resource.wxjs.holder.ali;

import com.core.base.common.util.ui.ViewHelper;
import app.search.model.ResourceDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.pan.R;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Written from outside this class. Change it only together with a matching notify call, or
     * RecyclerView keeps working from the old count.
     */
    public List<ResourceDetail.FileInfo> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.e4, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * position indexes items directly, so it must be below getItemCount(). The icon comes from
     * ViewHelper.getIconRes for the file's format.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).icon.setImageResource(ViewHelper.getIconRes(items.get(position).format));
        ((ViewHolder) holder).name.setText(items.get(position).title);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        /**
         * The icon and name views are looked up once here and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.js);
            name = itemView.findViewById(R.id.ju);
        }
    }
}
