/*
 * An adapter for a RecyclerView laid out by a virtual layout manager. It creates item views from
 * one image layout and wraps each in a holder that keeps its ImageView.
 */
package com.rs.foundation.ui.widget.gird;

import app.resources.ids.LayoutIds;
import app.common.res.ids.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class ImageMultiVAdapter extends VirtualLayoutAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The same layout is inflated for every viewType, and each view goes into an
        // ImageViewHolder, which is what allows onBindViewHolder to cast without checking.
        View itemView = layoutInflater.inflate(app.common.res.ids.LayoutIds.item_mulit_image, null);
        ImageViewHolder imageViewHolder = new ImageViewHolder(itemView);
        return imageViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(-1, -2);
        throw new NullPointerException();
    }

    @Override
    public int getItemCount() {
        throw new NullPointerException();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public ImageViewHolder(View v) {
            super(v);
            // Looked up once per holder, so binding can reuse the reference instead of searching
            // the view tree each time.
            imageView = v.findViewById(ViewIds.item_mulit_image);
        }
    }

}
