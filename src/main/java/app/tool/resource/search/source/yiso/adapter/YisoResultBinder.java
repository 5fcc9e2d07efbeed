/*
 * Adapter item that registers the search-result row for SearchItem data. The adapter uses
 * getViewType to match items by class and createViewHolder to inflate the row into a
 * YisoResultHolder.
 */
package app.tool.resource.search.source.yiso.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import yiso.search.request.SearchItem;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.resource.yiso.holder.YisoResultHolder;

public class YisoResultBinder extends AdapterItem {

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new YisoResultHolder(inflater.inflate(R.layout.e1, parent,false));
    }

    @NonNull
    @Override
    public Object getViewType() {
        // The class object is the view-type key, so every SearchItem in the adapter gets this row.
        return SearchItem.class;
    }

}
