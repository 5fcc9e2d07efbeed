/*
 * Forwards a click on a list row to the adapter's click predicate, passing the row's adapter
 * position as read at click time rather than when the listener was built.
 */
package app.main.ui.tool.anniversary;

import android.view.View;

import com.norvanor.tools.tool.anniversary.AnniItemAdapter;

public class ItemClickListener implements View.OnClickListener {

    public final AnniItemAdapter adapter;
    public final AnniItemAdapter.ItemHolder holder;

    public ItemClickListener(AnniItemAdapter adapter, AnniItemAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position is treated as no row, so the click is dropped; the predicate's
        // boolean result is ignored either way.
        if (position < 0) {
            return;
        }
        adapter.clickPredicate.test(position);
    }
}
