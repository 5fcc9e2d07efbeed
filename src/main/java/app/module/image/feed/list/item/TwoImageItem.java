/*
 * Adapter item for a two-image row: it stores the feed data and feed actions from its constructor
 * and passes both into a TwoImageHolder whenever the adapter asks for one.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.TwoImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class TwoImageItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public TwoImageItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type, different from the values the other item classes in this package
        // return.
        return 622;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // The fields are read when the holder is built, so reassigning them later affects only new
        // holders; inflater and viewType are unused.
        return new TwoImageHolder(parent, firstItem, secondItem);
    }
}
