/*
 * Click listener for a category item that looks up the bound item by the holder's current adapter
 * position and passes it to the adapter's predicate.
 */
package home.category.adapter;

import android.view.View;

import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.norvanor.tools.home.adapter.HomeCategoryItemAdapter;

public class CategoryItemClickListener implements View.OnClickListener {
    public final HomeCategoryItemAdapter adapter;
    public final BaseViewHolder holder;

    public CategoryItemClickListener(HomeCategoryItemAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // Negative when the holder is no longer bound to a position, e.g. during removal, so the
        // click is ignored.
        if (position < 0) {
            return;
        }
        // The predicate's boolean result is discarded.
        adapter.predicate.test(adapter.items.get(position));
    }
}
