/*
 * Adapter item for a two-wide-image row: it stores the FeedListData and FeedActions from its
 * constructor and gives both to a new TwoWideImageHolder whenever the adapter asks for a holder.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.TwoWideImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class TwoWideImageItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public TwoWideImageItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type value, not shared with any other item class in this package.
        return 624;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // The fields are read at creation time, so changing them later affects only holders built
        // afterwards; the inflater and viewType are not used.
        return new TwoWideImageHolder(parent, firstItem, secondItem);
    }
}
