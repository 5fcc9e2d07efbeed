/*
 * Passes a thumbnail click to the adapter's item listener, together with the holder's root view
 * and the item and position captured when this listener was built.
 */
package app.db.model.click;

import android.view.View;

import com.rs.foundation.ip.adapter.ImageRecyclerAdapter;

import app.db.model.item.ImageItem;

/**
 * 点击缩略图: 交给列表的点击监听
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final ImageRecyclerAdapter.ImageViewHolder holder;
    public final ImageItem item;
    public final int position;

    public ThumbnailClickListener(ImageRecyclerAdapter.ImageViewHolder holder, ImageItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageRecyclerAdapter adapter = (ImageRecyclerAdapter) holder.getBindingAdapter();
        // The click is dropped when the holder has no bound adapter or no listener is set, and the
        // captured position may differ from the holder's current one.
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onItemClick(holder.rootView, item, position);
        }
    }
}
