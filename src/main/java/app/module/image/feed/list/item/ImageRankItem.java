/*
 * Adapter item for a ranking row: it keeps the FeedListData and FeedActions passed at construction
 * and passes both to a new ImageRankHolder whenever the adapter asks for a holder.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.ImageRankHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import app.core.ui.main.feed.FeedActions;
import app.core.ui.main.feed.FeedListData;

public class ImageRankItem extends AdapterItem {

    public FeedListData firstItem;
    public FeedActions secondItem;

    public ImageRankItem(FeedListData firstItem, FeedActions secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public @NonNull
    Object getViewType() {
        // A fixed value that differs from the view type of every other item class in this package.
        return 650;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           int viewType) {
        // The fields are read only here, so reassigning them affects only holders created
        // afterwards; the inflater and viewType are ignored.
        return new ImageRankHolder(parent, firstItem, secondItem);
    }
}
