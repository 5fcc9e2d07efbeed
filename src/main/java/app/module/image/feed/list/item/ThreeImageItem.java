/*
 * Adapter item for a three-image row: it stores the feed data and actions given at construction
 * and forwards both into a ThreeImageHolder each time a holder is needed.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.ThreeImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class ThreeImageItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public ThreeImageItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type, distinct from every other item class in this package.
        return 623;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // The feed data and actions come from the fields at call time, not from viewType; the
        // inflater is unused.
        return new ThreeImageHolder(parent, firstItem, secondItem);
    }
}
