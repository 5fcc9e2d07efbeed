/*
 * RecyclerView adapter that shows a plain list of search-result files, each row as an icon plus
 * the file name. The owning holder writes into the public items list directly and must call
 * notifyDataSetChanged itself, because the adapter has no setter that notifies.
 */
package com.norvanor.tools.tool.resource.yiso.holder;

import yiso.search.request.SearchItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvanor.tools.pan.R;
import com.core.base.common.util.ui.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is mutated in place by YisoResultHolder.bind, never replaced.
     */
    public List<SearchItem.FileItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ViewHolder holder = (ViewHolder) vh;
        SearchItem.FileItem item = items.get(position);
        // The icon is chosen from the file extension; when the extension is null, the item's
        // category is used instead.
        holder.icon.setImageResource(ViewHelper.getIconRes(item.fileExtension == null ? item.category : item.fileExtension));
        holder.title.setText(item.fileName);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e4, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the icon and title views once per inflated row so that binding does no view
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.js);
            title = itemView.findViewById(R.id.ju);
        }
    }
}
