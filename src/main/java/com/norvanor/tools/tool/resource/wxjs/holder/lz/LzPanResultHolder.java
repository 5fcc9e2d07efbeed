/*
 * Binds one Lz web-disk search result into a row with a format icon, a title and the date part of
 * its insert time, and opens the result's url in PanWebViewActivity when the row is tapped. bind
 * stores the item in data, which onClick reads.
 */
package com.norvanor.tools.tool.resource.wxjs.holder.lz;

import com.core.base.common.util.ui.ViewHelper;
import app.search.model.ResourceInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.web.PanWebViewActivity;

public class LzPanResultHolder extends BaseViewHolder implements View.OnClickListener {

    public ImageView thumbnail;
    public TextView title;
    public TextView info;

    public LzPanResultHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.nk);
        title = itemView.findViewById(R.id.a37);
        info = itemView.findViewById(R.id.a36);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("")
    @Override
    public void bind(Object o) {
        ResourceInfo item = (ResourceInfo) o;
        data = item;
        // The icon is a local resource picked from the file format and is not loaded from item
        // data.
        thumbnail.setImageResource(ViewHelper.getIconRes(item.format));
        title.setText(item.title);
        // Only the text before the first space of insertTime is shown; for "A B" the row shows
        // "A".
        info.setText(new StringBuilder("")
                .append(item.insertTime.split(" ")[0])
                .toString());
    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind find data null and do nothing.
        if (data != null) {
            PanWebViewActivity.start(getContext(), ((ResourceInfo) data).url);
        }
    }

    @Override
    public void initView(Context context) {}
}
