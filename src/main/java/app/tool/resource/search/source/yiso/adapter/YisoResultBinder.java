package app.tool.resource.search.source.yiso.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.base.common.recycler.binder.ItemViewBinder;
import app.tool.resource.search.source.yiso.model.YisoResult;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.yiso.holder.YisoResultHolder;

public class YisoResultBinder extends ItemViewBinder {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new YisoResultHolder(inflater.inflate(R.layout.e1, parent,false));
    }

    @NonNull
    @Override
    public Object getViewType() {
        return YisoResult.class;
    }

}
