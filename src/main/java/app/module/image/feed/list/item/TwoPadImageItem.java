/*
 * Adapter item for a padded two-image row: it keeps the FeedListData and FeedActions passed in and
 * supplies both to a new TwoPadImageHolder each time the adapter requests a holder.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.TwoPadImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class TwoPadImageItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public TwoPadImageItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type value, distinct from that of every other item class in this package.
        return 625;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // The holder gets the parent plus the current field values; the inflater and viewType
        // argument are ignored, so later field changes reach new holders only.
        return new TwoPadImageHolder(parent, firstItem, secondItem);
    }
}
