/*
 * Adapter item that inflates the e5 layout into a VideoResultHolder and reports VideoInfo.class as
 * its view type key.
 */
package app.tools.resource.video.page.content.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import app.tools.resource.video.page.content.entity.VideoInfo;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.video.holder.VideoResultHolder;

public class VideoResultBinder extends AdapterItem {
    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView.
        View view = inflater.inflate(R.layout.e5, parent, false);
        return new VideoResultHolder(view);
    }

    @NonNull
    @Override
    public Object getViewType() {
        // The key is the class object itself rather than an int id.
        return VideoInfo.class;
    }
}
