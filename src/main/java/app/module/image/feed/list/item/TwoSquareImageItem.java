/*
 * Adapter item for a two-square-image row: it holds the feed data and actions given at
 * construction and forwards both to a TwoSquareImageHolder each time a holder is needed.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.TwoSquareImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class TwoSquareImageItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public TwoSquareImageItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type that differs from the one returned by every other item class in this
        // package.
        return 501;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // Builds the holder from the parent and the fields as they stand now; inflater and
        // viewType are unused, so only new holders see reassigned fields.
        return new TwoSquareImageHolder(parent, firstItem, secondItem);
    }
}
