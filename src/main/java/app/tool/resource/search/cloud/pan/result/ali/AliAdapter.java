package app.tool.resource.search.cloud.pan.result.ali;

import app.base.common.ui.delegate.ItemDelegate;
import app.tool.resource.search.cloud.pan.model.AliResourceInfo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.wxjs.holder.ali.AliPanResultHolder;

/**
 * List item delegate that inflates R.layout.e1 into an AliPanResultHolder for AliResourceInfo
 * results.
 */
public class AliAdapter extends ItemDelegate {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        return new AliPanResultHolder(inflater.inflate(R.layout.e1,parent,false));
    }

    @NonNull
    @Override
    public Object getViewType() {
        // Same model class that PanRequest assigns for request type 1002.
        return AliResourceInfo.class;
    }
}
