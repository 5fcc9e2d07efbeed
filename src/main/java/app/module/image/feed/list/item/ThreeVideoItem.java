/*
 * Adapter item for a three-video row: it keeps a FeedListData and a FeedActions and forwards both
 * into a new ThreeVideoHolder whenever the adapter requests a holder.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.ThreeVideoHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class ThreeVideoItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public ThreeVideoItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type value, unlike that of any other item class in this package.
        return 723;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // Reads the public fields at this moment, so later changes to them reach only newly
        // created holders; inflater and viewType go unused.
        return new ThreeVideoHolder(parent, firstItem, secondItem);
    }
}
