/*
 * Binds one Yiso search result: a title, a line with the date and file count, and a nested list of
 * up to 10 of its files. bind stores the SearchItem in data, and onClick opens that item's url in
 * PanWebViewActivity. Touches on the nested list are forwarded to the same click, so tapping a
 * file opens the whole result.
 */
package com.norvanor.tools.tool.resource.yiso.holder;

import yiso.search.request.SearchItem;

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
 * 宜搜搜索结果条目
 */
public class YisoResultHolder extends BaseViewHolder implements View.OnClickListener, View.OnTouchListener {

    public TextView titleView, countView;
    public FileListAdapter adapter;
    public RecyclerView fileList;

    public YisoResultHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.a37);
        countView = itemView.findViewById(R.id.a36);
        fileList = itemView.findViewById(R.id.ua);
        // The nested list scrolls vertically, and its adapter is reused for every item this holder
        // binds.
        fileList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FileListAdapter();
        fileList.setAdapter(adapter);
        itemView.setOnClickListener(this);
        // 让嵌套的RecyclerView上的点击也触发条目点击
        fileList.setOnTouchListener(this);
    }

    @Override
    public void initView(Context context) {

    }

    @SuppressLint("")
    @Override
    public void bind(Object obj) {
        SearchItem item = (SearchItem) obj;
        // Kept in data so that onClick can find the URL of the row currently shown.
        data = item;
        titleView.setText(item.itemName);
        // Uses only the text before the first space of createTime, which drops the time part when
        // createTime is a date and time joined by a space; the count is 0 when files is null.
        countView.setText(new StringBuilder("")
                .append(item.createTime.split(" ")[0]).append("")
                .append(item.files == null ? 0 : item.files.size()).append("").toString());
        List<SearchItem.FileItem> files = item.files;
        // A row without files lists none, not the files of the item it showed before.
        adapter.items.clear();
        if (files != null) {
            // 最多显示10个文件
            List<SearchItem.FileItem> datas = files.size() > 10 ? files.subList(0, 10) : files;
            adapter.items.addAll(datas);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            // onClick ignores v, so clicks forwarded from onTouch open the same URL as a tap on
            // the row.
            PanWebViewActivity.start(getContext(), ((SearchItem)data).url);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 手指抬起时也触发点击事件
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            onClick(view);
        }
        // Returning false leaves the event unconsumed, so the nested list still receives the touch
        // and can scroll.
        return false;
    }
}
