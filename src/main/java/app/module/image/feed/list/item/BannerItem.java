/*
 * Adapter item for the banner row: it reports a fixed view type and builds a BannerViewHolder for
 * the given parent.
 */
package app.module.image.feed.list.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;
import com.rs.bs.img.feed.holder.BannerViewHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;

public class BannerItem extends AdapterItem {

    @Override
    public @NonNull
    Object getViewType() {
        return 101;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int i) {
        // The inflater and the int argument are ignored; the holder is built from the parent
        // alone.
        return new BannerViewHolder(parent);
    }
}
