/*
 * Adapter item for a two-album row: it holds the FeedListData and FeedActions given at
 * construction and hands both to a new TwoAlbumHolder each time a holder is created.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.TwoAlbumHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class TwoAlbumItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public TwoAlbumItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // Fixed view type that no other item class in this package shares.
        return 401;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // Only the parent and the two stored fields reach the holder; the inflater and viewType
        // are ignored, and field changes affect later holders only.
        return new TwoAlbumHolder(parent, firstItem, secondItem);
    }
}
