/*
 * Supplies the list row for ResourceInfo results. getViewType returns the model class as the
 * view-type key, and createViewHolder inflates R.layout.e2 into an LzPanResultHolder.
 */
package app.tool.resource.search.cloud.pan.result.lz;

import app.refresh.adapter.AdapterItem;
import app.search.model.ResourceInfo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.wxjs.holder.lz.LzPanResultHolder;

public class LzAdapter extends AdapterItem {

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        // Passing false leaves attaching the row to the RecyclerView, while parent still provides
        // layout parameters.
        return new LzPanResultHolder(inflater.inflate(R.layout.e2,parent,false));
    }

    @NonNull
    @Override
    public Object getViewType() {
        return ResourceInfo.class;
    }
}
