/*
 * Forwards a long press to the adapter's onItemLongClick along with the ViewHolder captured at
 * construction.
 */
package app.ui.adapter;

import android.view.View;

import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {

    private final MultiItemTypeAdapter adapter;
    private final ViewHolder viewHolder;

    public ItemLongClickListener(MultiItemTypeAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        viewHolder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {

        // Passes the holder and pressed view on to the adapter's onItemLongClick.
        adapter.onItemLongClick(viewHolder, view);
        // Returning false leaves the long press unconsumed, so the view can still handle it in
        // other ways.
        return false;
    }
}
