/*
 * Supplies the list row for ResourceDetail results. getViewType returns the model class as this
 * delegate's view-type key, and createViewHolder builds the row the adapter then binds.
 */
package app.tool.resource.search.cloud.pan.result.ali;

import app.refresh.adapter.AdapterItem;
import app.search.model.ResourceDetail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.wxjs.holder.ali.AliPanResultHolder;

/**
 * List item delegate that inflates R.layout.e1 into an AliPanResultHolder for ResourceDetail
 * results.
 */
public class AliAdapter extends AdapterItem {

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout parameters.
        return new AliPanResultHolder(inflater.inflate(R.layout.e1,parent,false));
    }

    @NonNull
    @Override
    public Object getViewType() {
        return ResourceDetail.class;
    }
}
