/*
 * Binds one music search result into a row with its title and description, and opens
 * MusicDetailFragment for that song when the row is tapped. bind keeps the SongDetail in data so
 * onClick can pass its songId.
 */
package com.norvanor.tools.tool.resource.wxjs.holder.music;

import app.search.model.SongDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.wxjs.holder.music.detail.MusicDetailFragment;

/**
 * 音乐搜索
 */
public class MusicPanResultHolder extends BaseViewHolder implements View.OnClickListener {

    public ImageView cover;
    public TextView title;
    public TextView artist;

    public MusicPanResultHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.nk);
        title = itemView.findViewById(R.id.a37);
        artist = itemView.findViewById(R.id.a2_);
        itemView.setOnClickListener(this);
    }

    @SuppressLint("")
    @Override
    public void bind(Object o) {
        SongDetail item = (SongDetail) o;
        data = item;
        title.setText(item.title);
        // The desc field fills the artist line.
        artist.setText(item.desc);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            Bundle args = new Bundle();
            // Only the song id is passed, under the key "song_id", so the detail page receives the
            // id and not the SongDetail object.
            args.putString("song_id", ((SongDetail) data).songId);
            FragmentContainerActivity.start(getContext(), MusicDetailFragment.class, args);
        }
    }

    @Override
    public void initView(Context context) {}
}
