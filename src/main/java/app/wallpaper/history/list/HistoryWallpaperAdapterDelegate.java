/*
 * Creates the list holder for history wallpaper items and gives each holder the same
 * ImageListProvider passed to the constructor. Reports HistoryWallpaperImage's class as the view
 * type this delegate handles.
 */
package app.wallpaper.history.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.refresh.adapter.AdapterItem;

import com.rs.business.wallpaper.api.bean.HistoryWallpaperImage;
import com.rs.business.wallpaper.history.HistoryWallpaperHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;

public class HistoryWallpaperAdapterDelegate extends AdapterItem {
    public ImageListProvider provider;

    public HistoryWallpaperAdapterDelegate(ImageListProvider provider) {
        this.provider = provider;
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        // The inflater and viewType arguments are ignored; only the parent and the provider reach
        // the holder.
        return new HistoryWallpaperHolder(viewGroup, provider);
    }

    @NonNull
    @Override
    public Object getViewType() {
        return HistoryWallpaperImage.class;
    }
}
