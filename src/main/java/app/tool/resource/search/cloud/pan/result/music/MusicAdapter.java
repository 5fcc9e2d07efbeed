/*
 * Supplies the list row for SongDetail results. getViewType returns the model class as the
 * view-type key, and createViewHolder inflates R.layout.e3 into a MusicPanResultHolder.
 */
package app.tool.resource.search.cloud.pan.result.music;

import app.refresh.adapter.AdapterItem;
import app.search.model.SongDetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.wxjs.holder.music.MusicPanResultHolder;

public class MusicAdapter extends AdapterItem {

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        // The row is not attached here; the RecyclerView adds it, and parent only provides layout
        // parameters.
        return new MusicPanResultHolder(inflater.inflate(R.layout.e3,parent,false));
    }

    @NonNull
    @Override
    public Object getViewType() {
        return SongDetail.class;
    }
}
