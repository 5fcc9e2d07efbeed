/*
 * Binds one Ali web-disk search result into a row with a title, an info line and a nested list of
 * up to ten of its files. bind copies the files into this holder's FileListAdapter and refreshes
 * it. A tap on the row, or a touch that ends on the nested list, opens the result's pageUrl in
 * PanWebViewActivity. The item is kept in data so onClick can read it.
 */
package com.norvanor.tools.tool.resource.wxjs.holder.ali;

import app.search.model.ResourceDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.web.PanWebViewActivity;

import java.util.List;

/**
 * 阿里网盘
 */
public class AliPanResultHolder extends BaseViewHolder implements View.OnClickListener, View.OnTouchListener {

    public TextView title;
    public TextView info;
    public RecyclerView fileList;
    public FileListAdapter adapter;

    public AliPanResultHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.a37);
        info = itemView.findViewById(R.id.a36);
        fileList = itemView.findViewById(R.id.ua);
        fileList.setLayoutManager(new LinearLayoutManager(getContext()));
        // One adapter per holder, reused across binds; each bind replaces its items.
        fileList.setAdapter(adapter = new FileListAdapter());
        itemView.setOnClickListener(this);
        fileList.setOnTouchListener(this);
    }

    @SuppressLint("")
    @Override
    public void bind(Object o) {
        ResourceDetail item = (ResourceDetail) o;
        data = item;
        title.setText(item.title);
        // Only the part of time before the first space is shown, then the file count, which is 0
        // when files is null. For a time of "A B" with 3 files, the text holds "A" and 3.
        this.info.setText(new StringBuilder("")
                .append(item.time.split(" ")[0])
                .append("").append(item.files == null ? 0 : item.files.size()).append("").toString());
        List<ResourceDetail.FileInfo> files = item.files;
        // A row without files lists none, not the files of the item it showed before.
        adapter.items.clear();
        if (files != null) {
            // Only the first ten files are listed
            List<ResourceDetail.FileInfo> shown = files.size() > 10 ? files.subList(0, 10) : files;
            adapter.items.addAll(shown);
        }
        // A full refresh, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            PanWebViewActivity.start(getContext(), ((ResourceDetail) data).pageUrl);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the nested list open the page when they end. Returning false leaves the event
        // unconsumed, so the list still handles it, for example to scroll.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onClick(v);
        }
        return false;
    }

    @Override
    public void initView(Context context) {}
}
